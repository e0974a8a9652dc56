/*
 * An interface that declares no methods of its own.
 */
package com.yy.mobile.ui.meidabasicvideoview;

public interface IMediaAuxiliaryVideoViewFrameCore {
}
