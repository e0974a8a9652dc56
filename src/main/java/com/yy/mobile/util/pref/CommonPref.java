/*
 * A lazily created singleton over the private "CommonPref" SharedPreferences that stores string
 * values by key.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/** The app's common key/value preferences. */
public class CommonPref {

    private static CommonPref sInstance;
    private final SharedPreferences mPref;

    private CommonPref(SharedPreferences pref) {
        mPref = pref;
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized CommonPref instance() {
        if (sInstance == null) {
            sInstance = new CommonPref(BasicConfig.getInstance().getAppContext()
                    .getSharedPreferences("CommonPref", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public String get(String key) {
        // Returns null when the key was never stored.
        return mPref.getString(key, null);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk asynchronously.
        mPref.edit().putString(key, value).apply();
    }
}
