package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

/** Host pages the plug-in opens. */
public abstract class BaseFragmentApi {
    public abstract void showLoginDialog(Activity activity);
}
