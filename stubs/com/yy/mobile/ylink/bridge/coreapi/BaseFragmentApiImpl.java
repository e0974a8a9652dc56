/* Stand-in for the host's pages behind BaseFragmentApi (the login dialog): records the activities it was asked from. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseFragmentApiImpl extends BaseFragmentApi {

    private final List<Activity> mLoginDialogs = new CopyOnWriteArrayList<>();

    @Override
    public void showLoginDialog(Activity activity) {
        mLoginDialogs.add(activity);
    }

    public List<Activity> getLoginDialogs() {
        return mLoginDialogs;
    }
}
