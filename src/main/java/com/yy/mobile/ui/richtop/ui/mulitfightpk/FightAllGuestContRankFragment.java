package com.yy.mobile.ui.richtop.ui.mulitfightpk;

import com.yy.mobile.ui.BaseLinkFragment;

/** Guest contribution ranking page of multi-live (its list comes from YY's servers). */
public class FightAllGuestContRankFragment extends BaseLinkFragment {

    /**
     * Each call makes a new page; no arguments are set.
     */
    public static FightAllGuestContRankFragment newInstatnce() {
        return new FightAllGuestContRankFragment();
    }
}
