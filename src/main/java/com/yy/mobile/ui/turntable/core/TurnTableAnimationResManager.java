package com.yy.mobile.ui.turntable.core;

import com.yymobile.core.gift.GiftConfigParser;

/** Effect urls of the turntable (cherry blossom) gifts, by gift type, from the gift config. */
public class TurnTableAnimationResManager {

    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    /** The effect url, "" when the type has none. */
    public String getTurnTableGiftUrl(String giftType) {
        // giftType must be a decimal int string; anything else throws NumberFormatException.
        return GiftConfigParser.getInstance().getTurnTableGiftUrl(Integer.parseInt(giftType));
    }
}
