package com.yymobile.core.channel;

import java.util.LinkedHashMap;
import java.util.Map;

/** A channel chat medal, as the attribute map it is carried in (chat XML {@code <cm .../>}). */
public class ChatMedalInfo {
    private final Map<String, String> attrs;

    public ChatMedalInfo(Map<String, String> attrs) {
        // Copied in and out: insertion order is kept, and later changes on either side don't leak.
        this.attrs = new LinkedHashMap<>(attrs);
    }

    public Map<String, String> medalInfoToMap() {
        return new LinkedHashMap<>(attrs);
    }
}
