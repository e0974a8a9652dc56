/*
 * Builds a channel chat XML message and reads back the attributes of chosen elements using two
 * regexes. Attribute values are escaped when written and unescaped when read.
 * creatXmlNobleChannelMessage writes the optional uid and nick, then the text, then the prebuilt
 * medal strings verbatim, then one cm element per common medal map. elements() finds each tag by
 * name and returns its attributes.
 */
package com.yy.mobile.richtext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Channel chat XML: {@code <msg uid=".." nick=".."><txt data="TEXT"/>MEDALS<cm k="KIND" a="v" .../>...</msg>}
 * (MEDALS: MedalCenter's {@code <medal t="TYPE" v="VALUE"/>} elements; cm: one per common medal map).
 */
public class XmlFilter {
    /**
     * Matches one opening or self-closing tag, with group 1 the name and group 2 its run of
     * name="value" attributes. A closing tag such as </msg> never matches.
     */
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)((?:\\s+[\\w:-]+=\"[^\"]*\")*)\\s*/?>");
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)=\"([^\"]*)\"");

    public static class CreateMedalXmlInfo {
        public String uid;
        public String nick;
        public List<String> subscribeStrs;
        public Map<String, List<Map<String, String>>> commonMedals;

        public CreateMedalXmlInfo(String uid, String nick, List<String> subscribeStrs) {
            this.uid = uid;
            this.nick = nick;
            this.subscribeStrs = subscribeStrs;
        }
    }

    public static boolean checkValid(String text) {
        return text != null && text.startsWith("<msg") && text.endsWith("</msg>");
    }

    public static String creatXmlNobleChannelMessage(String message, CreateMedalXmlInfo info) {
        StringBuilder sb = new StringBuilder("<msg");
        if (info != null && info.uid != null) {
            sb.append(" uid=\"").append(escape(info.uid)).append('"');
        }
        if (info != null && info.nick != null) {
            sb.append(" nick=\"").append(escape(info.nick)).append('"');
        }
        sb.append("><txt data=\"").append(escape(message == null ? "" : message)).append("\"/>");
        if (info != null && info.subscribeStrs != null) {
            for (String medal : info.subscribeStrs) {
                // Medal strings are appended as given, without escaping, so each must already be a
                // complete XML element.
                sb.append(medal);
            }
        }
        if (info != null && info.commonMedals != null) {
            for (Map.Entry<String, List<Map<String, String>>> entry : info.commonMedals.entrySet()) {
                for (Map<String, String> medal : entry.getValue()) {
                    sb.append("<cm k=\"").append(escape(entry.getKey())).append('"');
                    for (Map.Entry<String, String> a : medal.entrySet()) {
                        // Only values go through escape(), so a key must fit [\w:-]+ for
                        // elements() to read it back.
                        sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
                    }
                    sb.append("/>");
                }
            }
        }
        return sb.append("</msg>").toString();
    }

    /** Attributes (unescaped) of each {@code <tag .../>} element of the xml, in order. */
    public static List<Map<String, String>> elements(String xml, String tag) {
        List<Map<String, String>> result = new ArrayList<>();
        Matcher m = ELEMENT.matcher(xml == null ? "" : xml);
        while (m.find()) {
            // Tag names compare exactly and case-sensitively. Asking for "msg" returns the root's
            // uid and nick.
            if (m.group(1).equals(tag)) {
                Map<String, String> attrs = new LinkedHashMap<>();
                Matcher a = ATTR.matcher(m.group(2));
                while (a.find()) {
                    attrs.put(a.group(1), unescape(a.group(2)));
                }
                result.add(attrs);
            }
        }
        return result;
    }

    public static String escape(String s) {
        // & is replaced first so that the entities added after it are not escaped a second time.
        // For example, a&<b becomes a&amp;&lt;b.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static String unescape(String s) {
        // &amp; is undone last, so "&amp;lt;" yields "&lt;" rather than "<".
        return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
    }
}
