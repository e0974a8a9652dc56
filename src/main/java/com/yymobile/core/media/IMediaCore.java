package com.yymobile.core.media;

/**
 * Reached through getMediaCore, which answers null until an implementation is registered.
 */
public interface IMediaCore {

    /** True when the current channel has a video stream. */
    boolean channelHasVideo();

    /** Turns the live audio on or off. */
    void switchVoice(boolean on);
}
