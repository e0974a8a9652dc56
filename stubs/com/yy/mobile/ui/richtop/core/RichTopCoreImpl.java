/* Stand-in for the ranking service: whether the room shows the per-live contribution list (set by tests). */
package com.yy.mobile.ui.richtop.core;

public class RichTopCoreImpl implements IRichTopCore {
    private boolean mLiveRichTop;

    @Override
    public boolean isLiveRichTop() {
        return mLiveRichTop;
    }

    public void setLiveRichTop(boolean liveRichTop) {
        mLiveRichTop = liveRichTop;
    }
}
