/*
 * Lists the chat medal kinds; MedalCenter uses each constant's name as the XML t attribute and
 * entry key.
 */
package com.yymobile.core.medal;

/** Medal kinds of the chat. */
public class MedalConfig {

    public enum MedalType {
        noble, truelove, medalwall, actmedal, taillight, vivo_privilege, vivo_fansclub, vivo_operation,
        vivo_medal, oppo_privilege, heytap_fancclub
    }
}
