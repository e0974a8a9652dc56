package com.yy.mobile.ui.banner;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** Banner kinds the strip can show and how long one stays. */
public class BannerConstants {
    /** streamerType: 0 guard love, 1 guard angel, 2 world, 3 reward, 4 rise, 5 support, 6 and 7 raw content. */
    public static final Collection<Integer> BANNER_LIST =
            Collections.unmodifiableList(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
    /** ms from the end of the enter animation to the exit animation. */
    public static final int DELAY_TIME_SHOW_NEXT_RUNNABLE = 10000;
}
