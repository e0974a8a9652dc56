package com.yy.mobile.bizmodel.login;

/** The signed-in user as the login layer last reported it (uid 0 = nobody). */
public class LoginUtil {

    /**
     * Volatile, so a login set on one thread is seen on the others.
     */
    private static volatile long sUid;

    public static void setLogin(long uid) {
        sUid = uid;
    }

    public static boolean isLogined() {
        return sUid != 0;
    }

    public static long getUid() {
        return sUid;
    }
}
