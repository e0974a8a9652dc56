/*
 * Converts pixel lengths to dp using the display density.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

/** Conversions between px and dp. */
public class DensityUtil {

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 rounds half up: 45 px at density 2 gives 22.5 + 0.5, so 23.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
