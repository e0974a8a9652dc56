package com.yy.mobile.plugin.main.events;

/** Posted on RxBus when the chat input opens (true) or closes (false). */
public class IChatEmotionClient_onChatInputSwitch_EventArgs {

    /**
     * True when the chat input has opened, false when it has closed.
     */
    private final boolean mChatInputSwitch;

    public IChatEmotionClient_onChatInputSwitch_EventArgs(boolean chatInputSwitch) {
        mChatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return mChatInputSwitch;
    }
}
