package com.yy.mobile.plugin.main.events;

import android.text.SpannableStringBuilder;

/** Posted when a public chat text message has been built. */
public class LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs {

    /**
     * Neither argument is stored; the event carries only the fact that it happened.
     */
    public LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs(SpannableStringBuilder message, long uid) {
    }
}
