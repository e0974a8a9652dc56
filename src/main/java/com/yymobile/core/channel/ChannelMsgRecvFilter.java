package com.yymobile.core.channel;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of channel messages the user chose not to receive. */
public class ChannelMsgRecvFilter {

    /**
     * Starts empty, so a new filter blocks no message type.
     */
    public final Set<ChannelMessage.ChannelMsgType> blockedTypes = EnumSet.noneOf(ChannelMessage.ChannelMsgType.class);
}
