package com.yy.mobile.liveapi;

import com.yymobile.core.channel.ChatMedalInfo;

import java.util.List;
import java.util.Map;

/** The host's channel API: the channel's chat medals by kind. */
public abstract class ChannelLinkApi {

    /**
     * Each entry maps a medal kind to the medals of that kind.
     */
    public abstract Map<String, List<ChatMedalInfo>> getChatMedals();
}
