package com.yy.mobile.ui.richtop.ui;

import com.yy.mobile.ui.BaseLinkFragment;

/** Gift record page (its list comes from YY's servers). */
public class RichTopGiftRecordComponent extends BaseLinkFragment {

    public static RichTopGiftRecordComponent instance() {
        // Each call makes a new page; no arguments are set.
        return new RichTopGiftRecordComponent();
    }
}
