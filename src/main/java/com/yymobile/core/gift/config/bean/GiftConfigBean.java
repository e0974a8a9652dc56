package com.yymobile.core.gift.config.bean;

import org.json.JSONObject;

/** Business data of one gift of the gift config (business 17 = level gift, attributes attr2/attr4/attr6 = res ids). */
public class GiftConfigBean {
    public int business;
    /**
     * parse replaces this with the gift's attribute or an empty object.
     */
    public JSONObject attribute = new JSONObject();
}
