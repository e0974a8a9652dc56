package com.yymobile.core.noble.emotion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Noble gif emotions, written in chat as [noble_emotion_N]. */
public class NobleEmotionParser {

    /**
     * Needs at least one digit, so "[noble_emotion_]" is not a code; any number of digits is
     * accepted.
     */
    public static final Pattern NOBLE_EMOTION = Pattern.compile("\\[noble_emotion_(\\d+)\\]");
    private static final String URI_FORMAT = "file:///android_asset/noble_emotion/%s.gif";
    private static final NobleEmotionParser INSTANCE = new NobleEmotionParser();

    public static NobleEmotionParser getInstance() {
        return INSTANCE;
    }

    /** The first noble emotion code in the text, "" when none. */
    public String getNobleEmotionStr(String text) {
        Matcher m = NOBLE_EMOTION.matcher(text == null ? "" : text);
        return m.find() ? m.group() : "";
    }

    /** Gif uri of a noble emotion code, "" when it is not one. */
    public String getChatEmotionUri(String emotion) {
        Matcher m = NOBLE_EMOTION.matcher(emotion == null ? "" : emotion);
        return m.matches() ? String.format(URI_FORMAT, "noble_emotion_" + m.group(1)) : "";
    }
}
