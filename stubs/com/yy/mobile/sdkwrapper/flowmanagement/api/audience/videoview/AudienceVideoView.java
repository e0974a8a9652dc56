/* Stand-in for the media SDK's video view: an empty view that records video on/off, playing and released. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoview;

import android.content.Context;
import android.widget.FrameLayout;

public class AudienceVideoView extends FrameLayout {
    private boolean mVideoEnable = true;
    private boolean mPlaying;
    private boolean mReleased;

    public AudienceVideoView(Context context) {
        super(context);
    }

    public void setVideoEnable(boolean enable) {
        mVideoEnable = enable;
    }

    public boolean isVideoEnable() {
        return mVideoEnable;
    }

    public void onResume() {
        mPlaying = true;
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
