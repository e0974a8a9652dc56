package com.yy.mobile.ui.publicchat.model.event;

import com.yymobile.core.channel.ChannelMessage;

/** Asks the public chat to append a message. */
public class AppendChannelMessageEvent {

    private final ChannelMessage mMessage;

    public AppendChannelMessageEvent(ChannelMessage message) {
        // The message is stored as given, not copied, so later changes to it show through.
        mMessage = message;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }
}
