/*
 * A BaseLinkFragment subclass whose factory puts the given showTitle flag into the fragment
 * arguments under the key "showTitle".
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;

import com.yy.mobile.ui.BaseLinkFragment;

/** Contribution ranking page (its list comes from YY's servers). */
public class RichTopComponent extends BaseLinkFragment {

    public static RichTopComponent newInstance(boolean showTitle) {
        RichTopComponent component = new RichTopComponent();
        Bundle args = new Bundle();
        args.putBoolean("showTitle", showTitle);
        // Values in the arguments Bundle are restored when the system recreates the fragment,
        // unlike constructor fields.
        component.setArguments(args);
        return component;
    }
}
