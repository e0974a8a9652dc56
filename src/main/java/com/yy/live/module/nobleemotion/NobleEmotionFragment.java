package com.yy.live.module.nobleemotion;

import android.support.v4.app.Fragment;

/** The noble emotion panel of the chat input. */
public class NobleEmotionFragment extends Fragment {
}
