package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

import android.content.res.Configuration;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** Layout of the mixed picture: it fills the container, below the room's video top margin in portrait. */
public class MixLayoutParsersFactory {

    public static List<VideoLayoutParser> getOldTemplateParsers() {
        return Collections.singletonList((lp, orientation) -> {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // With MATCH_PARENT height the margin shortens the video: a 1920px container with a
            // 200px margin leaves 1720px.
            lp.topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ? VideoLayoutConstants.videoMarginTopPx() : 0;
        });
    }
}
