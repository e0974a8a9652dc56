package com.yy.mobile.y2alog;

import com.yy.mobile.util.log.MLog;

/** Routes the y2a player's log lines into MLog once init() has installed the hook. */
public class Y2ALoggersImpl {

    private static final String TAG = "Y2APlayer";

    private static volatile boolean sInstalled;

    public static void init() {
        sInstalled = true;
        MLog.info(TAG, "y2a loggers installed");
    }

    public static boolean isInstalled() {
        return sInstalled;
    }

    /** Log line of the y2a player; dropped until init(). */
    public static void log(String msg) {
        if (sInstalled) {
            MLog.info(TAG, msg);
        }
    }
}
