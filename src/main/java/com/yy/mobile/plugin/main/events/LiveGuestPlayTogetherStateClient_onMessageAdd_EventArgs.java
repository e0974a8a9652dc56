package com.yy.mobile.plugin.main.events;

import android.text.SpannableStringBuilder;

/** Posted when a public chat text message has been built. */
public class LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs {

    private final SpannableStringBuilder mMessage;
    private final long mUid;

    public LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs(SpannableStringBuilder message, long uid) {
        mMessage = message;
        mUid = uid;
    }

    public SpannableStringBuilder getMessage() {
        return mMessage;
    }

    public long getUid() {
        return mUid;
    }
}
