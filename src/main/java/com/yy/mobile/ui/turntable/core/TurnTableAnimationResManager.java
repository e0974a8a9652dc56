package com.yy.mobile.ui.turntable.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Effect urls of the turntable (cherry blossom) gifts, by gift type. */
public class TurnTableAnimationResManager {

    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();

    private final Map<String, String> mGiftUrls = new ConcurrentHashMap<>();

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    public void setTurnTableGiftUrl(String giftType, String url) {
        mGiftUrls.put(giftType, url);
    }

    /** The effect url, "" when the type has none. */
    public String getTurnTableGiftUrl(String giftType) {
        String url = mGiftUrls.get(giftType);
        return url == null ? "" : url;
    }
}
