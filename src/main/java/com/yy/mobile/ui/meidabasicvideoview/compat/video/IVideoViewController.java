package com.yy.mobile.ui.meidabasicvideoview.compat.video;

/** Places the video view in its container and follows the component's lifecycle. */
public interface IVideoViewController {
    void switchOrientation(int orientation);

    void removeVideoView();

    void setVideoEnable(boolean enable);

    void onResume();

    void onStop();

    /**
     * In the base controller this also removes the view from its container.
     */
    void release();
}
