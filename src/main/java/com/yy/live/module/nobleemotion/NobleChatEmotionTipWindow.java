package com.yy.live.module.nobleemotion;

/** The noble emotion tip window; isUse turns it on. */
public class NobleChatEmotionTipWindow {
    /**
     * Static and shared by every window; false until something sets it.
     */
    public static boolean isUse;
}
