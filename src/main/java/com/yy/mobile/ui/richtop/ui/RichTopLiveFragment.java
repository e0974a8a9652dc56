package com.yy.mobile.ui.richtop.ui;

import com.yy.mobile.ui.BaseLinkFragment;

/** This live's contribution ranking page (its list comes from YY's servers). */
public class RichTopLiveFragment extends BaseLinkFragment {

    public static RichTopLiveFragment newInstance() {
        // Each call makes a new page; no arguments are set.
        return new RichTopLiveFragment();
    }
}
