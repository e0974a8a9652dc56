package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.util.log.MLog;

/**
 * HEYTAP's video frame: a video view put under everything else in the live room's layout, whose lifecycle the
 * activity forwards; the channel screenshot URL stands for the picture shown until the video plays.
 */
public class NewAudienceVideoViewFragment {

    private static final String TAG = "NewAudienceVideoViewFragment";

    private final FragmentActivity mActivity;
    private final String mScreenshotUrl;
    private FrameLayout mVideoView;

    public NewAudienceVideoViewFragment(FragmentActivity activity, String screenshotUrl) {
        mActivity = activity;
        mScreenshotUrl = screenshotUrl;
    }

    public void initVideoFragment(FrameLayout container) {
        mVideoView = new FrameLayout(mActivity);
        // Index 0 puts the video below all existing children of the container, and it fills the
        // container.
        container.addView(mVideoView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MLog.info(TAG, "initVideoFragment screenshot " + mScreenshotUrl);
    }

    /**
     * Only logs; resume, pause and stop change no video state here.
     */
    public void onResume() {
        MLog.info(TAG, "onResume");
    }

    public void onPause() {
        MLog.info(TAG, "onPause");
    }

    public void onStop() {
        MLog.info(TAG, "onStop");
    }

    /** Takes the video view out of the layout. */
    public void onDestroy() {
        // Handles a call before initVideoFragment or a second call: a null or detached view is
        // skipped.
        if (mVideoView != null && mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        mVideoView = null;
    }
}
