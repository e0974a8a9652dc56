/*
 * Stand-in for YY's user core (login and user profiles from YY's servers): keeps the logged-in
 * user's info, set by a test or the host after a login; null when nobody is logged in.
 */
package com.yymobile.core.user;

public class UserCoreImpl implements IUserCore {

    private volatile UserInfo mLoginUser;

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return mLoginUser;
    }

    public void setCacheLoginUserInfo(UserInfo info) {
        mLoginUser = info;
    }
}
