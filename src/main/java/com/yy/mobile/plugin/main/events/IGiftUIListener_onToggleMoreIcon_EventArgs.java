package com.yy.mobile.plugin.main.events;

/** Posted on RxBus to show (true) or hide (false) the gift "more" icon. */
public class IGiftUIListener_onToggleMoreIcon_EventArgs {

    /**
     * The show flag is not stored, so a subscriber cannot read it.
     */
    public IGiftUIListener_onToggleMoreIcon_EventArgs(boolean show) {
    }
}
