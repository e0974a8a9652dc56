/*
 * Parses the gift config JSON into seven type-keyed concurrent maps held by one shared instance,
 * then answers lookups from them. parse clears every map and refills them from the gifts array and
 * the res object, so lookups see only the last config parsed. The getters are not synchronized, so
 * a lookup made while parse runs reads the maps as they stand at that moment. Object lookups give
 * null for an unknown type, and url lookups give "".
 */
package com.yymobile.core.gift;

import com.yymobile.core.gift.config.bean.GiftConfigBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gift config that YY's gift config service sends, as JSON:
 * {"gifts": [{"type", "name", "icon", "business", "attribute": {..},
 * "bigGift": {"mobileUrl", "mobileSvgUrl", "duration", "frame"}, "noble": {"1"|"10"|"100": url}, "vehicle": y2aUrl,
 * "turntable": cherry-blossom effect url}],
 * "res": {"resId": url}}, kept as lookups by gift type.
 */
public class GiftConfigParser {

    /**
     * The instance is created eagerly, and every caller shares these maps.
     */
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();

    private final Map<Integer, GiftConfigItemBase> mItems = new ConcurrentHashMap<>();
    private final Map<Integer, GiftConfigBean> mBeans = new ConcurrentHashMap<>();
    private final Map<Integer, BigGiftInfo> mBigGiftInfos = new ConcurrentHashMap<>();
    private final Map<Integer, JSONObject> mNobleEffects = new ConcurrentHashMap<>();
    private final Map<Integer, VehicleGift> mVehicleGifts = new ConcurrentHashMap<>();
    private final Map<Integer, String> mResUrls = new ConcurrentHashMap<>();
    private final Map<Integer, String> mTurnTableUrls = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    /** Replaces the whole config with the one in {@code json}. */
    public synchronized void parse(String json) throws JSONException {
        // The root is built before any clear, so malformed JSON throws and leaves the previous
        // config in place.
        JSONObject root = new JSONObject(json);
        mItems.clear();
        mBeans.clear();
        mBigGiftInfos.clear();
        mNobleEffects.clear();
        mVehicleGifts.clear();
        mResUrls.clear();
        mTurnTableUrls.clear();
        JSONArray gifts = root.optJSONArray("gifts");
        // A missing gifts array leaves the gift maps empty. A bad entry (not an object, or no int
        // type) throws, with the earlier entries already stored.
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            // For a duplicate type, the later entry overwrites each map it writes, but the
            // optional maps keep the earlier value when the later entry lacks that part.
            int type = g.getInt("type");
            GiftConfigItemBase item = new GiftConfigItemBase();
            item.name = g.optString("name");
            item.iconPath = g.optString("icon");
            mItems.put(type, item);
            GiftConfigBean bean = new GiftConfigBean();
            bean.business = g.optInt("business");
            JSONObject attribute = g.optJSONObject("attribute");
            // An absent or non-object attribute becomes an empty object, so bean.attribute is
            // never null after parse.
            bean.attribute = attribute != null ? attribute : new JSONObject();
            mBeans.put(type, bean);
            JSONObject big = g.optJSONObject("bigGift");
            if (big != null) {
                BigGiftInfo info = new BigGiftInfo();
                info.type = type;
                info.giftType = BigGiftInfo.GiftType.BigGift;
                info.mobileUrl = big.optString("mobileUrl");
                info.mobileSvgUrl = big.optString("mobileSvgUrl");
                info.duration = big.optInt("duration");
                info.frame = big.optInt("frame");
                mBigGiftInfos.put(type, info);
            }
            JSONObject noble = g.optJSONObject("noble");
            if (noble != null) {
                mNobleEffects.put(type, noble);
            }
            // optString gives "" for a missing key, so only a non-empty vehicle url creates a
            // VehicleGift.
            String vehicle = g.optString("vehicle");
            if (!vehicle.isEmpty()) {
                VehicleGift v = new VehicleGift();
                v.y2aUrl = vehicle;
                mVehicleGifts.put(type, v);
            }
            String turnTable = g.optString("turntable");
            if (!turnTable.isEmpty()) {
                mTurnTableUrls.put(type, turnTable);
            }
        }
        JSONObject res = root.optJSONObject("res");
        if (res != null) {
            // Each res key must parse as an integer, or Integer.parseInt throws after the gift
            // maps are already refilled; {"12":"u"} maps 12 to "u".
            for (Iterator<String> it = res.keys(); it.hasNext(); ) {
                String id = it.next();
                mResUrls.put(Integer.parseInt(id), res.getString(id));
            }
        }
    }

    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        return mItems.get(type);
    }

    public String getGiftIconPath(int type) {
        GiftConfigItemBase item = mItems.get(type);
        // An unknown type gives "", and so does a gift whose entry had no icon key.
        return item == null ? "" : item.iconPath;
    }

    public GiftConfigBean getGiftConfigBeanById(int id) {
        return mBeans.get(id);
    }

    public Map<Integer, BigGiftInfo> getBigGiftInfos() {
        // Returns the map field itself, so the next parse clears and refills what the caller
        // holds.
        return mBigGiftInfos;
    }

    public BigGiftInfo getBigGiftInfoByType(int type) {
        return mBigGiftInfos.get(type);
    }

    public boolean isNobleGift(int type) {
        // Any object under noble marks the gift as noble, even one without a "1" key.
        return mNobleEffects.containsKey(type);
    }

    /** Effect url of a noble gift sent {@code num} times: the 10 and 100 effects, else the single one; "" if none. */
    public String getNGiftEffectUrl(int type, int num) {
        JSONObject effects = mNobleEffects.get(type);
        if (effects == null) {
            return "";
        }
        // num 10 reads key "10" and num 100 reads key "100". Any other count, such as 5 or 0,
        // reads key "1", and a missing key yields "".
        return effects.optString(num == 10 || num == 100 ? String.valueOf(num) : "1");
    }

    public boolean isVehicleGift(int type) {
        return mVehicleGifts.containsKey(type);
    }

    public VehicleGift getVehicleGift(int type) {
        return mVehicleGifts.get(type);
    }

    /** Effect url of a turntable (cherry blossom) gift, "" if the type has none. */
    public String getTurnTableGiftUrl(int type) {
        String url = mTurnTableUrls.get(type);
        return url == null ? "" : url;
    }

    public String getResUrlByResId(int resId) {
        String url = mResUrls.get(resId);
        return url == null ? "" : url;
    }

    public static class BigGiftInfo {
        public enum GiftType { BigGift, NobleGift, CherryBlossomsGift }

        public int type;
        public GiftType giftType = GiftType.BigGift;
        /** y2a (zip) effect url; "" for a frame (zip of pngs) effect. */
        public String mobileSvgUrl = "";
        /** Zip of png frames. */
        public String mobileUrl = "";
        /**
         * parse never sets this field, so it stays "" unless assigned elsewhere.
         */
        public String mobileY2aPath = "";
        /** Seconds. */
        public int duration;
        /**
         * Read with optInt, so it is 0 when missing or not a number.
         */
        public int frame;
    }

    public static class VehicleGift {
        public String y2aUrl = "";
    }
}
