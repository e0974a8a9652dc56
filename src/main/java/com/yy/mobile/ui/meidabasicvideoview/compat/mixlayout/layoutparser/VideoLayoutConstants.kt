package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser

/** Layout values of the live video, set by the live room before it lays the video out. */
object VideoLayoutConstants {
    /** Top margin of the video in dp (status bar height + the room's top bars). */
    var videoMarginTopDp: Int = 0
}
