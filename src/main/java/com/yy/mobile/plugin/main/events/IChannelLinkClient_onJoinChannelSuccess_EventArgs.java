package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** Posted on RxBus when the user has joined a channel. */
public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {

    /**
     * The channel that was joined, kept as the poster passed it.
     */
    private final ChannelInfo mInfo;

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}
