package com.yymobile.core.noble;

import com.yymobile.core.channel.ChannelMessage;

/** A noble's shout, shown as a danmu. */
public class NobleChannelMessage extends ChannelMessage {
    /**
     * Separate from any noble medal in medalEntryList; 0 until set.
     */
    public int nobleLevel;
}
