/*
 * Builds an XmlChannelMessage from chat XML through XmlFilter.elements. The data attribute of the
 * first txt element becomes the text, and the attribute maps of all cm elements become
 * commonMedals.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;

import java.util.List;
import java.util.Map;

/** Reads channel chat XML (the format XmlFilter writes). */
public class OnepieceXmlFilter {

    public static XmlChannelMessage parseOnepieceChannelMessage(String xml) {
        XmlChannelMessage message = new XmlChannelMessage();
        List<Map<String, String>> txt = XmlFilter.elements(xml, "txt");
        // With no txt element, or one without data, text keeps the XmlChannelMessage default.
        if (!txt.isEmpty() && txt.get(0).get("data") != null) {
            message.text = txt.get(0).get("data");
        }
        List<Map<String, String>> commonMedals = XmlFilter.elements(xml, "cm");
        // An empty cm list is stored as null, so readers test for null rather than emptiness.
        message.commonMedals = commonMedals.isEmpty() ? null : commonMedals;
        return message;
    }
}
