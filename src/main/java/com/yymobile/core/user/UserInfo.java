package com.yymobile.core.user;

/** A YY user's profile. */
public class UserInfo {

    /**
     * Null until something sets it; this class gives it no default.
     */
    public String nickName;
}
