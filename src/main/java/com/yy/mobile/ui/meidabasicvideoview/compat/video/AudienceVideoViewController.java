/*
 * BaseVideoViewController for audience mode that adds no behaviour of its own.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutParser;

import java.util.List;

/** Audience mode: the mixed picture of the channel. */
public class AudienceVideoViewController extends BaseVideoViewController {

    public AudienceVideoViewController(ViewGroup videoParent, List<VideoLayoutParser> parsers) {
        // The starting orientation is read from the container's current configuration rather than
        // passed in by the caller.
        super(videoParent, videoParent.getResources().getConfiguration().orientation, parsers);
    }
}
