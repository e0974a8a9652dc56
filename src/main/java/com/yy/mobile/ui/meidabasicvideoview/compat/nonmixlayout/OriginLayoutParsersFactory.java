/*
 * Supplies the layout of the non-mixed video as one VideoLayoutParser that makes the view fill its
 * container.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;

import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutParser;

import java.util.Collections;
import java.util.List;

/**
 * Layout of the open-mic (non-mixed) picture: full size, top-aligned below the room's video top margin in
 * portrait, centred in landscape.
 */
public class OriginLayoutParsersFactory {

    public static List<VideoLayoutParser> getOldTemplateLayoutParsers() {
        return Collections.singletonList((lp, orientation) -> {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Any orientation other than ORIENTATION_PORTRAIT, including ORIENTATION_UNDEFINED,
            // gets the landscape gravity and a zero top margin.
            lp.gravity = orientation == Configuration.ORIENTATION_PORTRAIT ? Gravity.TOP : Gravity.CENTER;
            // videoMarginTopPx multiplies the dp value by the screen density and truncates; for
            // example, 80 dp at density 2.0 gives a 160 px margin.
            lp.topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ? VideoLayoutConstants.videoMarginTopPx() : 0;
        });
    }
}
