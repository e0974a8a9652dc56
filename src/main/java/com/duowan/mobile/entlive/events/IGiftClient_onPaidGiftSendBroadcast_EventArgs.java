package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftProtocol;

/** Posted on the plug-in bus when a paid gift broadcast arrives. */
public class IGiftClient_onPaidGiftSendBroadcast_EventArgs {

    /**
     * The broadcast as received; final, so every handler sees the same gift.
     */
    public final GiftProtocol.PPaidGiftBroadcastSingle mGift;

    public IGiftClient_onPaidGiftSendBroadcast_EventArgs(GiftProtocol.PPaidGiftBroadcastSingle gift) {
        mGift = gift;
    }
}
