package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelMsgRecvFilter;

public class ChannelChatFilter {

    /** True when the message is of a kind the filter blocks. */
    public static boolean filter(ChannelMessage message, ChannelMsgRecvFilter filter) {
        // The test reads channelMessageType alone, whatever the message's class.
        return filter.blockedTypes.contains(message.channelMessageType);
    }
}
