package com.yy.mobile.ui.publicchat.handler;

public class ParserUtil {

    /** Unescapes the XML entities left in chat text. */
    public static String fixXmlString(String text) {
        if (text == null || text.indexOf('&') < 0) return text;
        // &amp; is replaced last so "&amp;lt;" becomes "&lt;", not "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
