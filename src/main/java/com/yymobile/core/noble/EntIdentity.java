/*
 * Holds the noble level and nick as shared statics; a level above zero counts as an effective
 * noble.
 */
package com.yymobile.core.noble;

/** The logged-in user's noble identity. */
public class EntIdentity {

    public static class UserNobleInfo {
        public static int level;
        public static String nick;
    }

    public static boolean isEffectiveNoble() {
        return UserNobleInfo.level > 0;
    }
}
