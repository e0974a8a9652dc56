/*
 * Picks a template name for the live room activity and turns it into components attached under
 * content_layout. onCreate prefers the name saved in the instance state, then the intent extra,
 * then DEFAULT_TEMPLATE. build looks up the config class in the plug-in factory, then records the
 * template, sets the business id and viewing scene, and attaches the created components to the
 * ComponentRoot. onNewIntent rebuilds only when the name changes, and saveInfoToBundle stores the
 * current name so a recreated activity rebuilds the same template.
 */
package com.yy.mobile.ui.ylink;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.util.log.MLog;

/** Builds the live room: its scene, and the components the plug-in's factory lists for the intent's template, in content_layout. */
public class LiveTemplatePresenter extends MvpPresenter<LiveTemplateActivity> {

    private static final String TAG = "LiveTemplatePresenter";
    public static final String DEFAULT_TEMPLATE = "entertainment";

    private final ComponentsFactory mFactory = new ComponentsFactoryIpml_pluginunionlive();
    private ComponentRoot mRoot;
    private String mTemplate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mRoot must exist before build runs, because build attaches components into it.
        mRoot = new ComponentRoot(getView(), getView().findViewById(R.id.content_layout));
        String saved = savedInstanceState == null ? null : savedInstanceState.getString(LiveTemplateActivity.TEMPLATEMANAGER_TYPE);
        build(saved != null ? saved : templateOf(getView().getIntent()), getView().getIntent());
    }

    private static String templateOf(Intent intent) {
        String template = intent.getStringExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE);
        return template != null ? template : DEFAULT_TEMPLATE;
    }

    private void build(String template, Intent intent) {
        Class<?> config = mFactory.findConfig(template);
        MLog.info(TAG, "template " + template + " -> config " + config);
        // With an unknown template nothing is attached, and mTemplate, the business id and the
        // scene keep their earlier values.
        if (config == null) {
            MLog.error(TAG, "unknown template " + template);
            return;
        }
        // mTemplate is set only after a config is found, so onNewIntent tries a failed template
        // again on each intent.
        mTemplate = template;
        Temp.setCurrentBussinessId(template);
        ViewingRoomProcessor.getInstance().setCurrentScene(
                EntertainmentBaseConfig.class.isAssignableFrom(config) ? Scene.ENTERTAINMENT : null);
        mRoot.attach(mFactory.createComponents(config), intent.getExtras());
    }

    public ComponentRoot getRoot() {
        return mRoot;
    }

    public void saveInfoToBundle(Bundle outState) {
        // Stores null if no build has succeeded yet.
        outState.putString(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, mTemplate);
    }

    /** A new intent naming another template rebuilds the room with that template's components. */
    public void onNewIntent(Intent intent) {
        String template = templateOf(intent);
        // With the same template, the existing components stay and the new intent's extras are not
        // applied.
        if (!template.equals(mTemplate)) {
            build(template, intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.info(TAG, "onActivityResult request " + requestCode + " result " + resultCode);
    }

    public boolean interceptFinish() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        MLog.info(TAG, "onConfigurationChanged orientation " + newConfig.orientation);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        MLog.info(TAG, "onWindowFocusChanged " + hasFocus);
    }
}
