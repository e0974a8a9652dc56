package com.yy.mobile.richtext;

import java.util.regex.Pattern;

/** Channel tickets: links to a channel written as yy://pd-[sid=TOP&subid=SUB] (subid optional). */
public class ChannelTicketFilter {

    public static final Pattern CHANNEL_TICKET = Pattern.compile("yy://pd-\\[sid=(\\d+)(?:&subid=(\\d+))?\\]");

    /**
     * Uses find, not matches, so a ticket anywhere in the text counts.
     */
    public static boolean isChannelTicketMessage(String text) {
        return text != null && CHANNEL_TICKET.matcher(text).find();
    }
}
