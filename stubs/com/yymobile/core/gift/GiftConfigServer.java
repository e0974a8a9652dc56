/*
 * Stand-in for YY's gift config service: the app gets the gift config from it and hands it to GiftConfigParser.
 * It delivers each config published to it to the parser (none at start).
 */
package com.yymobile.core.gift;

import org.json.JSONException;

public class GiftConfigServer {

    public static void publish(String json) throws JSONException {
        GiftConfigParser.getInstance().parse(json);
    }
}
