package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/** One toast at a time: a new one replaces the one shown. */
public class SingleToastUtil {

    private static Toast sToast;

    public static void showToast(String text) {
        // Cancels the one shown so toasts do not queue one after another.
        if (sToast != null) sToast.cancel();
        // The app context keeps the toast from holding an activity.
        sToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
