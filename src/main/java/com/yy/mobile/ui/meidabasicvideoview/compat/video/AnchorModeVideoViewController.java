/*
 * BaseVideoViewController for anchor mode; it takes its starting orientation from the caller and
 * adds no behaviour of its own.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutParser;

import java.util.List;

/** Anchor (open-mic) mode: the original, non-mixed picture. */
public class AnchorModeVideoViewController extends BaseVideoViewController {

    public AnchorModeVideoViewController(ViewGroup videoParent, int orientation, List<VideoLayoutParser> parsers) {
        super(videoParent, orientation, parsers);
    }
}
