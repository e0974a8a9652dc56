/*
 * Creates one AudienceVideoView per controller and adds it to the given container in the
 * constructor. It lays the view out by running every VideoLayoutParser in list order over fresh
 * FrameLayout.LayoutParams, and rebuilds them the same way when the orientation changes. The
 * starting video-enable state comes from AudienceVideoEnableManager; later changes go through
 * setVideoEnable. Lifecycle calls are forwarded to the view.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoview.AudienceVideoView;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutParser;

import java.util.List;

/**
 * Adds the SDK's video view to the container, laid out by the parsers, with video on or off as the SDK's switch
 * says (audio-only mode), and forwards state to it.
 */
abstract class BaseVideoViewController implements IVideoViewController {

    protected final ViewGroup mVideoParent;
    protected final AudienceVideoView mVideoView;
    private final List<VideoLayoutParser> mParsers;

    BaseVideoViewController(ViewGroup videoParent, int orientation, List<VideoLayoutParser> parsers) {
        mVideoParent = videoParent;
        mParsers = parsers;
        mVideoView = new AudienceVideoView(videoParent.getContext());
        // Applied before the view is added, so the view never shows in a video state that differs
        // from the manager's switch.
        mVideoView.setVideoEnable(AudienceVideoEnableManager.getInstance().isVideoEnable());
        videoParent.addView(mVideoView, layoutParams(orientation));
    }

    private FrameLayout.LayoutParams layoutParams(int orientation) {
        // Starts at 0x0, so an empty parser list leaves the view zero-sized; each parser may
        // overwrite what earlier ones set, and the last one wins.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        for (VideoLayoutParser parser : mParsers) {
            parser.parse(lp, orientation);
        }
        return lp;
    }

    @Override
    public void switchOrientation(int orientation) {
        // New params are built rather than edited in place, so nothing set for the previous
        // orientation carries over.
        mVideoView.setLayoutParams(layoutParams(orientation));
    }

    @Override
    public void removeVideoView() {
        mVideoParent.removeView(mVideoView);
    }

    @Override
    public void setVideoEnable(boolean enable) {
        mVideoView.setVideoEnable(enable);
    }

    @Override
    public void onResume() {
        mVideoView.onResume();
    }

    @Override
    public void onStop() {
        mVideoView.onStop();
    }

    @Override
    public void release() {
        // The view leaves the container before its resources are released.
        removeVideoView();
        mVideoView.release();
    }
}
