package com.yymobile.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

/** Map keys of the noble chat (shout) protocol. */
public class NobleProtocol {

    /**
     * Keys of a broadcast shout map; the values under these keys are strings.
     */
    public static class NobleChatMsgBc {
        public static final Uint32 MSG = new Uint32(1);
        public static final Uint32 NICK = new Uint32(2);
        /** Packed string map of extend info (holds "noble"). */
        public static final Uint32 MDATAKEY = new Uint32(3);
    }

    /**
     * Keys of the reply to a shout this user sent.
     */
    public static class NobleChatRsp {
        public static final Uint32 NOBLE_CHAT_REMAIN = new Uint32(1);
    }
}
