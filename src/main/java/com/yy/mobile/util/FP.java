/*
 * Null-or-empty checks for character sequences and maps, where null counts as empty.
 */
package com.yy.mobile.util;

import java.util.Map;

/** Small functional helpers. */
public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
