package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** Posted on RxBus when the user has left the current channel (info = the channel left). */
public class IChannelLinkClient_leaveCurrentChannel_EventArgs {

    /**
     * The channel that was left, kept as the poster passed it.
     */
    private final ChannelInfo mInfo;

    public IChannelLinkClient_leaveCurrentChannel_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}
