package com.yy.live.module.nobleemotion;

import android.support.v4.app.Fragment;

/** The first-time guide to noble emotions. */
public class NobleEmotionGuide extends Fragment {
}
