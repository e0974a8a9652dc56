/* Stand-in for the mobile-live service: whether the logged-in user is broadcasting (set by tests). */
package com.yymobile.core.mobilelive;

public class MobileLiveCoreImpl implements IMobileLiveCore {
    private boolean mLoginUserMobileLive;

    @Override
    public boolean isLoginUserMobileLive() {
        return mLoginUserMobileLive;
    }

    public void setLoginUserMobileLive(boolean live) {
        mLoginUserMobileLive = live;
    }
}
