package com.yy.mobile.y2alog;

import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;

/** Routes the y2a player's log lines into MLog once init() has installed the hook. */
public class Y2ALoggersImpl {

    private static final String TAG = "Y2APlayer";

    public static void init() {
        Y2APlayer.setLogger(new Y2APlayer.Logger() {
            @Override
            public void log(String msg) {
                // No format args, so "%" in the player's lines is logged literally.
                MLog.info(TAG, msg);
            }
        });
        MLog.info(TAG, "y2a loggers installed");
    }
}
