package com.yy.mobile.plugin.main.events;

/** Posted on RxBus to show (true) or hide (false) the gift "more" icon. */
public class IGiftUIListener_onToggleMoreIcon_EventArgs {

    private final boolean mShow;

    public IGiftUIListener_onToggleMoreIcon_EventArgs(boolean show) {
        mShow = show;
    }

    public boolean getShow() {
        return mShow;
    }
}
