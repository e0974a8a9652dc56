package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.util.HashMap;
import java.util.Map;

/** Gift protocol messages. */
public class GiftProtocol {

    /** Broadcast of one paid gift sent in the channel. */
    public static class PPaidGiftBroadcastSingle {
        /**
         * Fields start at zero and "", so an unfilled broadcast holds no null field.
         */
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint64 fromId = new Uint64(0);
        public String fromName = "";
        public String toName = "";
        /** Extras: noble, client_show_style_tag, isbiggift. */
        public Map<String, String> detailInfo = new HashMap<>();
    }
}
