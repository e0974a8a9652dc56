package com.yymobile.core.channel;

/** A YY channel: top channel id, sub channel id and type. */
public class ChannelInfo {

    public long topSid;
    public long subSid;
    public ChannelType channelType;

    /**
     * FRIEND is the only type defined. channelType starts null until set.
     */
    public enum ChannelType {
        FRIEND
    }
}
