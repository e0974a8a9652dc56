/*
 * Stand-in for the host app's part (the YY app that loads this plug-in): its Application registers
 * the plug-in's core implementations and the stand-ins of YY's servers, sets the Spdt flavor from
 * the system property "pluginunionlive.flavor" or the manifest meta-data of that name (default flavor
 * when unset), signs in the user that the system properties "pluginunionlive.uid" and "pluginunionlive.nick"
 * name (nobody when unset), and starts the plug-in with EntLiveCoreManager.init() as the host does.
 */
package com.yy.mobile.host;

import android.app.Application;
import android.content.pm.PackageManager;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfo;
import com.yy.mobile.ylink.bridge.CoreApiManager;

public class HostApplication extends Application {

    public static final String FLAVOR_KEY = "pluginunionlive.flavor";
    public static final String UID_KEY = "pluginunionlive.uid";
    public static final String NICK_KEY = "pluginunionlive.nick";

    @Override
    public void onCreate() {
        super.onCreate();
        BasicConfig.getInstance().setAppContext(this);
        Spdt.setFlavor(flavorSetting());
        registerCores();
        signIn();
        EntLiveCoreManager.init();
    }

    /** The login layer and the user core both get the user the settings name. */
    private void signIn() {
        String uid = System.getProperty(UID_KEY);
        if (uid != null) {
            UserInfo user = new UserInfo();
            user.nickName = System.getProperty(NICK_KEY, "");
            ((UserCoreImpl) ICoreManagerBase.getUserCore()).setCacheLoginUserInfo(user);
            LoginUtil.setLogin(Long.parseLong(uid));
        }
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
        CoreFactory.registerCoreClass(com.yymobile.core.basechannel.IChannelLinkCore.class,
                com.yymobile.core.basechannel.ChannelLinkCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.media.IMediaCore.class,
                com.yymobile.core.media.MediaCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.user.IUserCore.class,
                com.yymobile.core.user.UserCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.cavalier.ICavalierCore.class,
                com.yymobile.core.cavalier.CavalierCoreImpl.class);
        CoreFactory.registerCoreClass(com.yy.mobile.ui.ILiveTemplateActivityCore.class,
                com.yy.mobile.ui.livetemplateactivity.LiveTemplateActivityCoreImpl.class);
        // --- video, ranking, treasure chest ---
        CoreFactory.registerCoreClass(com.yy.mobile.ui.dialog.IDialogLinkManagerCore.class,
                com.yy.mobile.ui.dialog.DialogLinkManagerCoreImpl.class);
        CoreFactory.registerCoreClass(com.yy.mobile.ui.richtop.core.IRichTopCore.class,
                com.yy.mobile.ui.richtop.core.RichTopCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.mobilelive.IMobileLiveCore.class,
                com.yymobile.core.mobilelive.MobileLiveCoreImpl.class);
        CoreApiManager.getInstance().registerApi(com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi.class,
                new com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApiImpl());
        // --- chat ---
        CoreFactory.registerCoreClass(com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore.class,
                com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.noble.IEntIdentityCore.class,
                com.yymobile.core.noble.EntIdentityCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.cavalier.ITaskCore.class,
                com.yymobile.core.cavalier.TaskCoreImpl.class);
        CoreFactory.registerCoreClass(com.yymobile.core.statistic.IHiidoStatisticCore.class,
                com.yymobile.core.statistic.HiidoStatisticCoreImpl.class);
        CoreApiManager.getInstance().registerApi(com.yy.mobile.liveapi.ChannelLinkApi.class,
                new com.yy.mobile.liveapi.ChannelLinkApiImpl());
        // --- public chat parser ---
        CoreFactory.registerCoreClass(com.yymobile.core.sensitivewords.ISensitiveWordsCore.class,
                com.yymobile.core.sensitivewords.SensitiveWordsCoreImpl.class);
        // --- big gift ---
        CoreFactory.registerCoreClass(com.yymobile.core.gift.IGiftCore.class,
                com.yymobile.core.gift.GiftCoreImpl.class);
        CoreApiManager.getInstance().registerApi(com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi.class,
                new com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApiImpl());
    }
}
