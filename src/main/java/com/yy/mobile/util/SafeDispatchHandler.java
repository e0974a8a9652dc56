package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

/** A Handler whose message handling errors are logged instead of crashing the looper's thread. */
public class SafeDispatchHandler extends Handler {

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only Exception is caught; an Error still propagates out of the looper.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            // The failed message is dropped after logging, and the looper goes on to the next one.
            MLog.error("SafeDispatchHandler", e);
        }
    }
}
