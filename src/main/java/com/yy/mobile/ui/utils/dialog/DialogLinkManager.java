/*
 * Holds a weak reference to a context and reports whether it is still a usable activity.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Shows dialogs over the activity it was made for. */
public class DialogLinkManager {
    public WeakReference<Context> mContext;

    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
    }

    public boolean checkActivityValid() {
        Context context = mContext.get();
        // False when the context was collected, is not an Activity, or is finishing or destroyed.
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
