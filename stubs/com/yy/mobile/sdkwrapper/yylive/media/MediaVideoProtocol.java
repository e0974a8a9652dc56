/*
 * Stand-in for the media SDK wrapper's video protocol: it keeps the state the plug-in set (live audio muted or
 * not) instead of driving a player.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface MediaVideoProtocol {

    void vodMuteLiveAudio(boolean mute);

    class Factory {
        private static final MediaVideoProtocol INSTANCE = new MediaVideoProtocol() {
            private volatile boolean mMuted;

            @Override
            public void vodMuteLiveAudio(boolean mute) {
                mMuted = mute;
            }
        };

        public static MediaVideoProtocol get() {
            return INSTANCE;
        }
    }
}
