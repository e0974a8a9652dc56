package com.yy.mobile.richtext;

import java.util.List;
import java.util.Map;

/** What a channel chat XML message holds: its text and its common medals (attribute maps). */
public class XmlChannelMessage {

    /**
     * Empty rather than null until set.
     */
    public String text = "";
    /**
     * Null until set.
     */
    public List<Map<String, String>> commonMedals;
}
