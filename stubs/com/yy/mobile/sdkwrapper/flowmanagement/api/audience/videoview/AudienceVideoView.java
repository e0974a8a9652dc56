/*
 * Stand-in for the media SDK's video view: an empty view that records video on/off, playing and released, and
 * reports the video started (IMediaVideoBasicClient_onVideoStart_EventArgs) when it plays with video on.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoview;

import android.content.Context;
import android.widget.FrameLayout;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onVideoStart_EventArgs;

public class AudienceVideoView extends FrameLayout {
    private boolean mVideoEnable = true;
    private boolean mPlaying;
    private boolean mReleased;

    public AudienceVideoView(Context context) {
        super(context);
    }

    public void setVideoEnable(boolean enable) {
        mVideoEnable = enable;
        reportVideoStart();
    }

    public boolean isVideoEnable() {
        return mVideoEnable;
    }

    public void onResume() {
        mPlaying = true;
        reportVideoStart();
    }

    private void reportVideoStart() {
        if (mPlaying && mVideoEnable) {
            RxBus.getDefault().post(new IMediaVideoBasicClient_onVideoStart_EventArgs());
        }
    }

    public void onStop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void release() {
        mPlaying = false;
        mReleased = true;
    }
}
