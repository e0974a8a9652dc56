package com.yy.mobile.ui.publicchat.model.event;

/** Asks to jump to the channel of a clicked air ticket. */
public class AirTicketClickEvent {

    private final long mTopSid;
    private final long mSubSid;

    /**
     * Immutable: topSid and subSid stay fixed for the event's lifetime.
     */
    public AirTicketClickEvent(long topSid, long subSid) {
        mTopSid = topSid;
        mSubSid = subSid;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }
}
