package com.duowan.mobile.entlive.events;

/** The user slid to another channel; carries that channel's thumbnail. */
public class SlideChannelEvent {
    private final String mThumb;

    public SlideChannelEvent(String thumb) {
        mThumb = thumb;
    }

    /**
     * Thumbnail of the channel slid to, exactly as passed to the constructor.
     */
    public String getThumb() {
        return mThumb;
    }
}
