package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/** Decoders of YY-protocol containers. */
public class UnmarshalContainer {

    /** uint32 count, then each key and value as a uint16-length-prefixed string. */
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> out) {
        // A count of zero leaves out untouched. Keys and values are added to what out already
        // holds.
        long count = unpack.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            // The key must be popped before its value. A key seen twice keeps its later value.
            String key = unpack.popString16();
            out.put(key, unpack.popString16());
        }
    }
}
