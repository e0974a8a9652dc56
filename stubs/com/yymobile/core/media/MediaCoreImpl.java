/*
 * Stand-in for YY's media core (the wrapper of the media SDK): keeps whether the channel has video
 * (set by a test or the host as the SDK would report it) and whether the live audio is switched on.
 */
package com.yymobile.core.media;

public class MediaCoreImpl implements IMediaCore {

    private volatile boolean mHasVideo;
    private volatile boolean mVoiceOn;

    @Override
    public boolean channelHasVideo() {
        return mHasVideo;
    }

    @Override
    public void switchVoice(boolean on) {
        mVoiceOn = on;
    }

    public void setChannelHasVideo(boolean hasVideo) {
        mHasVideo = hasVideo;
    }

    public boolean isVoiceOn() {
        return mVoiceOn;
    }
}
