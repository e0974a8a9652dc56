/*
 * Finds the VIP emoticon codes in a text and replaces each one with a given string.
 */
package com.yy.mobile.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipEmoticonFilter {

    /** VIP emoticon codes: "/{vip" and digits. */
    public static final Pattern VIP_EMOTICON = Pattern.compile("/\\{vip\\d+");

    public static String replaceVipEmoticonWithGivenStr(String text, String replacement) {
        if (text == null) return null;
        // quoteReplacement keeps $ and \ literal. For example, "hi/{vip12x" with "[v]" gives
        // "hi[v]x", and null text returns null.
        return VIP_EMOTICON.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
    }
}
