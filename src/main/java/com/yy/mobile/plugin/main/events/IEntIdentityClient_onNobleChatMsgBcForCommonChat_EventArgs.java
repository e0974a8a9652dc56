/*
 * Holds the noble shout messages of one broadcast for CommonChat, each a map from Uint32 field
 * keys to string values. The list is stored and returned as passed, without copying.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/** Noble shouts broadcast to the channel (CommonChat). */
public class IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs {
    private final List<Map<Uint32, String>> mMsgList;

    public IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs(List<Map<Uint32, String>> msgList) {
        mMsgList = msgList;
    }

    public List<Map<Uint32, String>> getMsgList() {
        return mMsgList;
    }
}
