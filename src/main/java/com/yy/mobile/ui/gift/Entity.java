package com.yy.mobile.ui.gift;

import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftProtocol;

/** A big gift effect waiting to be played: the broadcast and its effect. */
public class Entity {
    public final GiftProtocol.PPaidGiftBroadcastSingle gift;
    public final GiftConfigParser.BigGiftInfo bigGiftInfo;
    /** True: play bigGiftInfo.mobileY2aPath as it is. */
    public boolean isFromCommon;

    /**
     * Stores both references as given; isFromCommon starts false until a caller sets it.
     */
    public Entity(GiftProtocol.PPaidGiftBroadcastSingle gift, GiftConfigParser.BigGiftInfo bigGiftInfo) {
        this.gift = gift;
        this.bigGiftInfo = bigGiftInfo;
    }
}
