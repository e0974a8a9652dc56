/*
 * Wraps an android.widget.Toast made by makeText; the private constructor forces creation through
 * makeText, and show calls the wrapped toast's show.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

/** Toast as the app styles it: shown through android.widget.Toast. */
public class Toast {

    private final android.widget.Toast mToast;

    private Toast(android.widget.Toast toast) {
        mToast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        mToast.show();
    }
}
