package com.yymobile.core.gift;

/** One gift of the gift config. */
public class GiftConfigItemBase {
    /**
     * Both start "" and parse fills them with optString, so neither becomes null there.
     */
    public String name = "";
    public String iconPath = "";
}
