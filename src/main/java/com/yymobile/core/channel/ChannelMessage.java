/*
 * Holds one public chat message: its kind, sender ids, display text pieces and medal data.
 * MedalCenter.createMedalEntry appends medal notes to medals and fills medalEntryList, and
 * getFormatNick then joins those notes with nickname and tail into the name shown.
 */
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A message of the channel's public chat. */
public class ChannelMessage {

    public enum ChannelMsgType {
        COMMON_MESSAGE_TYPE, NOTICE_MESSAGE_TYPE, CUSTOMS_MESSAGE_TYPE, TURNTABLE_MESSAGE_TYPE, TURE_LOVE_TYPE,
        SUBSCRIBE_MESSAGE_TYPE, SHARE_MESSAGE_TYPE, TURNCHAIR_MESSAGE_TYPE, NOBLEEMOTION_MESSAGE_TYPE
    }

    public ChannelMsgType channelMessageType = ChannelMsgType.COMMON_MESSAGE_TYPE;
    public long uid;
    public long sid;
    public String nickname = "";
    /** Medal notes shown before the nickname. */
    public StringBuilder medals = new StringBuilder();
    public String tail = "";
    public String text = "";
    public String pureText;
    public String gifUri;
    public SpannableStringBuilder spannable;
    /** Medal type -> (medal type -> medal entry). */
    public Map<Integer, Object> medalEntryList = new HashMap<>();
    public Map<String, Object> tailMap = new HashMap<>();
    public List<ChatMedalInfo> commonMedals;

    /**
     * medals is a StringBuilder joined through its toString; for example, medals "[贵族]", nickname
     * "Bob" and tail "" give "[贵族]Bob".
     */
    public String getFormatNick() {
        return medals + nickname + tail;
    }
}
