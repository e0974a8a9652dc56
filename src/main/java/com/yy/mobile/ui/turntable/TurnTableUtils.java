package com.yy.mobile.ui.turntable;

import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;

public class TurnTableUtils {

    /** True for a turntable (cherry blossom) big gift: one that has a turntable effect. */
    public static boolean isPrePaidGiftBigGiftType(int giftType) {
        // The int-to-string round trip always parses, so parseInt cannot fail here.
        return !TurnTableAnimationResManager.getInstance().getTurnTableGiftUrl(String.valueOf(giftType)).isEmpty();
    }
}
