package com.yy.mobile.config;

import android.content.Context;

import java.io.File;

/** App-wide settings: the application context, the big-gift effect folder and the device kind. */
public class BasicConfig {

    /** phoneType of an Android phone (big-gift effects play only there). */
    public static final int PHONE_TYPE_PHONE = 2;

    private static final BasicConfig sInstance = new BasicConfig();
    private Context mAppContext;
    public int phoneType = PHONE_TYPE_PHONE;

    public static BasicConfig getInstance() {
        return sInstance;
    }

    public void setAppContext(Context context) {
        // Prefers the application context, so a passed Activity isn't kept alive.
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public File getBigGiftEffectDir() {
        // Needs setAppContext to have run first.
        return new File(mAppContext.getFilesDir(), "bigGiftEffect");
    }
}
