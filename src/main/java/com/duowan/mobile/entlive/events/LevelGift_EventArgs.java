package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftProtocol;

/** Posted on the plug-in bus when a level gift broadcast arrives (level 1..3). */
public class LevelGift_EventArgs {

    public final GiftProtocol.PPaidGiftBroadcastSingle mGift;
    /**
     * The gift's level, 1 to 3 per the class comment; the constructor does not check the range.
     */
    public final int level;

    public LevelGift_EventArgs(GiftProtocol.PPaidGiftBroadcastSingle gift, int level) {
        mGift = gift;
        this.level = level;
    }
}
