/*
 * Keeps a per-uid map of medal values and turns it into chat XML and message entries. setChatMedal
 * fills the store. subscribeChatMedal and fourceToPenetrateInfoEntry read it through medalOf,
 * which falls back to the logged-in user's noble level. parserPenetrateInfoV4 reads medals back
 * from raw XML, and createMedalEntry turns an entry's noble and truelove values into notes and
 * entries on a ChannelMessage.
 */
package com.yymobile.core.medal;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.noble.EntIdentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The users' chat medals: written into outgoing chat XML, read back from incoming messages. */
public class MedalCenter {
    public static final String NOBLE_NOTE = "[贵族]";
    public static final String TRUELOVE_NOTE = "[真爱]";

    private static final MedalCenter INSTANCE = new MedalCenter();

    private final Map<String, Map<MedalConfig.MedalType, String>> medals = new ConcurrentHashMap<>();

    public static MedalCenter getInstance() {
        return INSTANCE;
    }

    /** Sets (or, with null, removes) a medal of a user. */
    public void setChatMedal(String uid, MedalConfig.MedalType type, String value) {
        // computeIfAbsent runs even for a null value, so removing a medal of an unknown uid leaves
        // an empty map behind.
        Map<MedalConfig.MedalType, String> userMedals = medals.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
        // Null must go through remove, because ConcurrentHashMap rejects null values.
        if (value == null) {
            userMedals.remove(type);
        } else {
            userMedals.put(type, value);
        }
    }

    private String medalOf(String uid, MedalConfig.MedalType type) {
        Map<MedalConfig.MedalType, String> userMedals = medals.get(uid);
        String value = userMedals == null ? null : userMedals.get(type);
        // The fallback applies only to noble, with nothing stored, a positive level and the
        // logged-in uid; level 3 then yields "3".
        if (value == null && type == MedalConfig.MedalType.noble && EntIdentity.UserNobleInfo.level > 0
                && uid.equals(String.valueOf(LoginUtil.getUid()))) {
            value = String.valueOf(EntIdentity.UserNobleInfo.level);
        }
        return value;
    }

    /** The user's medals of these types, each as a chat XML {@code <medal t="TYPE" v="VALUE"/>} element. */
    public List<String> subscribeChatMedal(String uid, List<MedalConfig.MedalType> types) {
        List<String> result = new ArrayList<>();
        for (MedalConfig.MedalType type : types) {
            String value = medalOf(uid, type);
            // Types with no value are skipped, so the list can be shorter than types or empty.
            if (value != null) {
                result.add("<medal t=\"" + type.name() + "\" v=\"" + XmlFilter.escape(value) + "\"/>");
            }
        }
        return result;
    }

    public PenetrateInfoEntry fourceToPenetrateInfoEntry(ChannelMessage message) {
        PenetrateInfoEntry entry = new PenetrateInfoEntry();
        String uid = String.valueOf(message.uid);
        // Walks every MedalType in declaration order and keys each found value by the enum name.
        for (MedalConfig.MedalType type : MedalConfig.MedalType.values()) {
            String value = medalOf(uid, type);
            if (value != null) {
                entry.infos.put(type.name(), value);
            }
        }
        return entry;
    }

    public PenetrateInfoEntry parserPenetrateInfoV4(XmlChannelMessage xmlMsg, String rawXml) {
        PenetrateInfoEntry entry = new PenetrateInfoEntry();
        for (Map<String, String> medal : XmlFilter.elements(rawXml, "medal")) {
            // A later medal with the same t overwrites the earlier one.
            entry.infos.put(medal.get("t"), medal.get("v"));
        }
        return entry;
    }

    /** Puts the noble (key 1) and true-love (key 2) medals of the entry on the message, notes before the nick. */
    public void createMedalEntry(ChannelMessage message, PenetrateInfoEntry entry) {
        // toInt throws on a non-numeric value; a missing noble value counts as 0 and adds nothing.
        int noble = toInt(entry.infos.get(MedalConfig.MedalType.noble.name()));
        if (noble > 0) {
            HashMap<Integer, MedalBaseEntry> map = new HashMap<>();
            map.put(1, new MedalNobleEntry(NOBLE_NOTE, noble, 0));
            // On a second call for the same message, the map is replaced but the note is appended
            // again.
            message.medalEntryList.put(1, map);
            message.medals.append(NOBLE_NOTE);
        }
        String trueLove = entry.infos.get(MedalConfig.MedalType.truelove.name());
        if (trueLove != null) {
            HashMap<Integer, MedalBaseEntry> map = new HashMap<>();
            // The mere presence of truelove adds the medal; its value only sets isTrueLoveLv, so
            // "0" gives false and "2" gives true.
            map.put(2, new MedalTrueLoveEntry(TRUELOVE_NOTE, toInt(trueLove) > 0));
            message.medalEntryList.put(2, map);
            message.medals.append(TRUELOVE_NOTE);
        }
    }

    private static int toInt(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }
}
