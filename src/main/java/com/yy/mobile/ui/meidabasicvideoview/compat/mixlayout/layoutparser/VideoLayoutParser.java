package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

import android.widget.FrameLayout;

/** One step of laying out the video view in its container for an orientation. */
public interface VideoLayoutParser {
    /**
     * Parsers run in list order on one shared params object; later ones overwrite earlier values.
     */
    void parse(FrameLayout.LayoutParams lp, int orientation);
}
