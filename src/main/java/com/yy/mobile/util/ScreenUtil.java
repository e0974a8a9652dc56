/*
 * Reads the screen width and the status bar height from the app context's resources.
 */
package com.yy.mobile.util;

import android.content.res.Resources;

import com.yy.mobile.config.BasicConfig;

/** Screen metrics of the app's display. */
public class ScreenUtil {

    /**
     * One shared instance; the metrics are read again from resources on every call.
     */
    private static final ScreenUtil sInstance = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return sInstance;
    }

    public int getWidthPixels() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, and the height then falls back
        // to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static Resources resources() {
        return BasicConfig.getInstance().getAppContext().getResources();
    }
}
