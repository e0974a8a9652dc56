package com.yy.mobile.util;

public class StringUtils {

    /** The int in s, or 0 when s is null or no int. */
    public static int safeParseInt(String s) {
        try {
            // Trims first, so " 42 " gives 42; out-of-range input like "3000000000" gives 0.
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
