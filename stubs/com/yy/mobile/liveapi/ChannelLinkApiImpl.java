/*
 * Stand-in for the host's channel API, whose chat medals come from YY's channel servers:
 * keeps the current channel's chat medals by kind, as the server last sent them (none at start).
 */
package com.yy.mobile.liveapi;

import com.yymobile.core.channel.ChatMedalInfo;

import java.util.List;
import java.util.Map;

public class ChannelLinkApiImpl extends ChannelLinkApi {

    private volatile Map<String, List<ChatMedalInfo>> mChatMedals;

    @Override
    public Map<String, List<ChatMedalInfo>> getChatMedals() {
        return mChatMedals;
    }

    /** The channel server's chat medals of the current channel. */
    public void setChatMedals(Map<String, List<ChatMedalInfo>> chatMedals) {
        mChatMedals = chatMedals;
    }
}
