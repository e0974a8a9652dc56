package com.yymobile.core.user;

/**
 * Its only member is the cached login-user lookup.
 */
public interface IUserCore {

    /** Cached info of the logged-in user, null when none. */
    UserInfo getCacheLoginUserInfo();
}
