package com.yy.mobile.ui.publicchat.util;

import java.util.regex.Pattern;

public class RichTextUtil {

    /** PC-client emotions ([em]code[/em]) that the phone cannot show. */
    private static final Pattern PC_EMOTION = Pattern.compile("\\[em\\].*?\\[/em\\]");

    /** The text without PC emotions, or "" when it holds none. */
    public static String filterEmotion(String text) {
        // Returns "" both for null and for text with no emotion, never the text unchanged.
        if (text == null || !PC_EMOTION.matcher(text).find()) return "";
        return PC_EMOTION.matcher(text).replaceAll("");
    }
}
