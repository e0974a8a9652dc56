package com.yy.mobile.ui.publicchat.model.parser;

import com.yymobile.core.channel.ChannelMessage;

import org.jetbrains.annotations.NotNull;

/** Turns a channel message into its public chat form. */
public interface IParser {

    /**
     * Callers must pass a non-null message; implementations may rely on it.
     */
    boolean parse(@NotNull ChannelMessage message);
}
