package com.yy.mobile.richtext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/** Regex list of the emoticon codes in chat text; release() frees it. */
public class EmoticonFilter {

    /**
     * Static and shared by every user, so release() empties it for all of them.
     */
    private static final List<Pattern> sPatterns = new CopyOnWriteArrayList<>();

    public static void release() {
        sPatterns.clear();
    }
}
