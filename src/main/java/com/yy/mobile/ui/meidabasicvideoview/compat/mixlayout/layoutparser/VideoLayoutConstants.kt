package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser

import android.content.res.Resources

/** Layout values of the live video, set by the live room before it lays the video out. */
object VideoLayoutConstants {
    /** Top margin of the video in dp (status bar height + the room's top bars). */
    var videoMarginTopDp: Int = 0

    /** The top margin in px, read by the parsers that place the portrait video. */
    @JvmStatic
    fun videoMarginTopPx(): Int = (videoMarginTopDp * Resources.getSystem().displayMetrics.density).toInt()
}
