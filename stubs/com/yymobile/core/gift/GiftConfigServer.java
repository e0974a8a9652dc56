/*
 * Stand-in for YY's gift config service: the app gets the gift config from it and hands it to GiftConfigParser.
 * It keeps the config last published to it (none at start) and delivers it to the parser.
 */
package com.yymobile.core.gift;

import org.json.JSONException;

public class GiftConfigServer {

    private static volatile String sConfig;

    public static void publish(String json) throws JSONException {
        sConfig = json;
        GiftConfigParser.getInstance().parse(json);
    }

    public static String getConfig() {
        return sConfig;
    }
}
