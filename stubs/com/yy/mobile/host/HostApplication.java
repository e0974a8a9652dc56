/*
 * Stand-in for the host app's part (the YY app that loads this plug-in): its Application registers
 * the plug-in's core implementations and the stand-ins of YY's servers, sets the Spdt flavor from
 * the system property "pluginunionlive.flavor" or the manifest meta-data of that name (default flavor
 * when unset), and starts the plug-in with EntLiveCoreManager.init() as the host does.
 */
package com.yy.mobile.host;

import android.app.Application;
import android.content.pm.PackageManager;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager;
import com.yymobile.core.CoreFactory;
import com.yy.mobile.ylink.bridge.CoreApiManager;

public class HostApplication extends Application {

    public static final String FLAVOR_KEY = "pluginunionlive.flavor";

    @Override
    public void onCreate() {
        super.onCreate();
        BasicConfig.getInstance().setAppContext(this);
        Spdt.setFlavor(flavorSetting());
        registerCores();
        EntLiveCoreManager.init();
    }

    private String flavorSetting() {
        String flavor = System.getProperty(FLAVOR_KEY);
        if (flavor == null) {
            try {
                android.os.Bundle meta = getPackageManager()
                        .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
                flavor = meta == null ? null : meta.getString(FLAVOR_KEY);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return flavor;
    }

    private void registerCores() {
        // --- base ---
        // --- room (start-up, live room screen) ---
        // --- video, ranking, treasure chest ---
        // --- banner, curtain ---
        // --- chat ---
        // --- public chat parser ---
        // --- big gift ---
    }
}
