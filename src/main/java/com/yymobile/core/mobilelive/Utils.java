package com.yymobile.core.mobilelive;

import android.util.DisplayMetrics;

import com.yy.mobile.config.BasicConfig;

public class Utils {

    /** True on tall (full-screen) displays, longer than 18:9 minus a bit. */
    public static boolean isFullScreen() {
        DisplayMetrics dm = BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics();
        // Long side over short side, in any orientation. For example, 1080x2160 (2.0) counts;
        // 1080x2118 (about 1.96) does not.
        return Math.max(dm.widthPixels, dm.heightPixels) >= 1.97f * Math.min(dm.widthPixels, dm.heightPixels);
    }
}
