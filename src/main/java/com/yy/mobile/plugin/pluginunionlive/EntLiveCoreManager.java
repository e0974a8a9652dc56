/*
 * Sets up the live plugin's shared state and creates its core services exactly once per process.
 * init() prepares the live-room data store and the loggers, then schedules a fallback on the main
 * thread 4 seconds later. getCore() can also be called directly from this package. Whichever call
 * comes first sets mInitCore, has Spdt pick a CoreInitialize implementation and run it, and then
 * posts EntLiveGetCoreEvent on RxBus. The @SpdtActual classes give two possible core sets: a full
 * default set, and a smaller one registered for the MEIPAI value.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.teldafen.mobile.spdt.Spdt;
import com.teldafen.mobile.spdt.annotation.MEIPAI;
import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.teldafen.mobile.spdt.annotation.SpdtExpect;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.ui.ILiveTemplateActivityCore;
import com.yy.mobile.ui.actmedal.core.IActMedalCore;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.commontip.core.ICommonTipCore;
import com.yy.mobile.ui.livetemplateactivity.ILiveTemplateActivityCoreInner;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.profile.uicore.IProfileBasicCore;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.programinfo.uicore.ISecondVideoInfoCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.sharebroadcast.IShareBroadcastCore;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.y2alog.Y2ALoggersImpl;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.advertisement.IAdvertisementCore;
import com.yymobile.core.anchorlunmaiauth.IAnchorLunMaiAuthCore;
import com.yymobile.core.bench.IBenchCore;
import com.yymobile.core.broadcast.BroadcastCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.comfessionwall.IConfessionWallCore;
import com.yymobile.core.comfunctionnotice.ICommonFuncNoticeCore;
import com.yymobile.core.commonconfig.ICommonConfig;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.media.IMediaMicFreeCore;
import com.yymobile.core.media.IMediaStatisticCore;
import com.yymobile.core.mic.IMicCore;
import com.yymobile.core.mic.uicore.IVirtualAudienceCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.IMobileLiveStickerCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pcu.IMediaVideoPcuCore;
import com.yymobile.core.pcu.ITerminalChannelReportCore;
import com.yymobile.core.personalinfocard.IPersonalInfoCardCore;
import com.yymobile.core.plugincenter.IPluginCenterCore;
import com.yymobile.core.plugincenter.config.IPlugHiidoCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.redpacket.IRedPackeCore;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.turnchair.ITurnChairCore;
import com.yymobile.core.webdialog.ICommonWebDialogCore;

import java.util.ArrayList;

public class EntLiveCoreManager {

    private static final String TAG = "EntLiveCoreManager";

    /**
     * Set once getCore() has begun, and never reset. It is static and not volatile, so the guard
     * it gives relies on getCore() being called from one thread, such as the main thread, where
     * the fallback runnable also runs.
     */
    private static boolean mInitCore = false;

    public static void init() {
        MLog.info(TAG, "init()");
        // The data store and the loggers are set up straight away. Only core creation is deferred.
        initStore();
        initY2ALoggers();
        // Core creation runs here only if nothing else called getCore() within 4000 ms. If
        // getCore() already ran, this just logs and returns.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "init() run mInitCore " + mInitCore);
                if (!mInitCore) {
                    getCore();
                }
            }
        }, 4000);
    }

    private static void initStore() {
        LiveRoomDataCenter.INSTANCE.init(new ArrayList<>());
    }

    /**
     * The flag is set before the initializer runs. Any call to getCore() made during the core
     * set-up, or later, returns at once, so the initializer and the event run at most once.
     */
    static void getCore() {
        MLog.info(TAG, "getCore() mInitCore = " + mInitCore);
        if (mInitCore) {
            return;
        }
        mInitCore = true;

        // Spdt.of resolves the @SpdtExpect interface CoreInitialize to one of the @SpdtActual
        // classes below, either the default or the MEIPAI-tagged one, and calls its init()
        // synchronously.
        Spdt.of(CoreInitialize.class).init();

        MLog.info(TAG, "getCore() over");
        // This is posted only after init() returns, so a subscriber receives it after every core
        // in the chosen set has been requested.
        RxBus.getDefault().post(new EntLiveGetCoreEvent());
    }

    /**
     * The core registered for ILiveTemplateActivityCore is cast to the inner interface. If that
     * core does not also implement ILiveTemplateActivityCoreInner, the cast throws
     * ClassCastException.
     */
    public static ILiveTemplateActivityCoreInner getLiveTemplateActivityCore() {
        return (ILiveTemplateActivityCoreInner) ICoreManagerBase.getCore(ILiveTemplateActivityCore.class);
    }

    private static void initY2ALoggers() {
        Y2ALoggersImpl.init();
    }

    @SpdtActual
    public static class DefaultCoreInitialize implements CoreInitialize {
        @Override
        public void init() {
            ICoreManagerBase.getCore(ICavalierCore.class);
            ICoreManagerBase.getChannelLinkCore();
            ICoreManagerBase.getMediaCore();
            ICoreManagerBase.getCore(IChannelOfficialInfoCore.class);

            ICoreManagerBase.getCore(IMicCore.class);
            ICoreManagerBase.getCore(IMicAudienceCore.class);


            ICoreManagerBase.getCore(IActMedalCore.class);

            ICoreManagerBase.getCore(IMobileLiveCore.class);
            ICoreManagerBase.getCore(IMobileLiveStickerCore.class);

            ICoreManagerBase.getCore(IMediaAuxiliaryVideoViewFrameCore.class);
            ICoreManagerBase.getCore(IMediaVideoBasicCore.class);
            ICoreManagerBase.getCore(IProfileBasicCore.class);
            ICoreManagerBase.getCore(IBasicFunctionCore.class);
            ICoreManagerBase.getCore(IProgramInfoCore.class);
            ICoreManagerBase.getCore(IVirtualAudienceCore.class);
            ICoreManagerBase.getCore(IChatEmotionCore.class);
            ICoreManagerBase.getCore(ISecondVideoInfoCore.class);
            ICoreManagerBase.getCore(IAdvertisementCore.class);
            ICoreManagerBase.getCore(IBenchCore.class);
            ICoreManagerBase.getCore(IPublicChatBroadcastCore.class);
            ICoreManagerBase.getCore(IPrivateChatCore.class);

            // ICavalierCore was already fetched at the top of this method. Here the same core is
            // fetched again to call reportDeviceId().
            ICoreManagerBase.getCore(ICavalierCore.class).reportDeviceId();
            ICoreManagerBase.getCore(IGiftCore.class);
            ICoreManagerBase.getCore(IPayCore.class);
            // 家长模式
            ICoreManagerBase.getCore(IParentsModeCore.class);
            ICoreManagerBase.getCore(IRedPackeCore.class);
            ICoreManagerBase.getCore(ILivePluginProxy.class);
            ICoreManagerBase.getCore(INNobleCore.class);
            // 上椅子
            ICoreManagerBase.getCore(ITurnChairCore.class);
            ICoreManagerBase.getCore(IEntIdentityCore.class);


            //场景礼物
            ICoreManagerBase.getCore(IScenePacketCore.class);
            ICoreManagerBase.getCore(IConfessionWallCore.class);

            //pcu
            ICoreManagerBase.getCore(IMediaVideoPcuCore.class);
            //上报appropen
            ICoreManagerBase.getCore(ITerminalChannelReportCore.class);

            ICoreManagerBase.getCore(IMediaStatisticCore.class);
            ICoreManagerBase.getCore(BroadcastCore.class);
            ICoreManagerBase.getCore(IMediaMicFreeCore.class);
            //分享消息场景切换
            ICoreManagerBase.getCore(IShareBroadcastCore.class);
            ICoreManagerBase.getCore(IPluginCenterCore.class);
            ICoreManagerBase.getCore(IPlugHiidoCore.class);
            // 虚拟形象滤镜
            ICoreManagerBase.getCore(ILiveFilterCore.class);

            ICoreManagerBase.getCore(IPluginPropertyCore.class);
            // This core is fetched through CoreFactory rather than ICoreManagerBase, unlike the
            // others.
            CoreFactory.getCore(IAnchorLunMaiAuthCore.class);
            // 个人资料弹框
            ICoreManagerBase.getCore(IPersonalInfoCardCore.class);
            // 通用Web弹框
            ICoreManagerBase.getCore(ICommonWebDialogCore.class);
            ICoreManagerBase.getCore(ICommonFuncNoticeCore.class);
            ICoreManagerBase.getCore(ICommonConfig.class);
            ICoreManagerBase.getCore(ICommonTipCore.class);
            // 频道滑动逻辑处理
            ICoreManagerBase.getCore(ISlipChannelCore.class);
            // 回放接口
            ICoreManagerBase.getCore(IMobileLiveReplayCore.class);
        }
    }

    @SpdtActual(values = MEIPAI.class)
    public static class LiteCoreInitialize implements CoreInitialize {
        @Override
        public void init() {
            ICoreManagerBase.getMediaCore();
            ICoreManagerBase.getCore(IMobileLiveCore.class);
            ICoreManagerBase.getCore(IBasicFunctionCore.class);
            ICoreManagerBase.getCore(IChatEmotionCore.class);
            ICoreManagerBase.getCore(IBenchCore.class);
            //pcu
            ICoreManagerBase.getCore(IMediaVideoPcuCore.class);
            //上报appropen
            ICoreManagerBase.getCore(ITerminalChannelReportCore.class);
            ICoreManagerBase.getCore(IMediaStatisticCore.class);

        }
    }

    @SpdtExpect
    public interface CoreInitialize {
        void init();
    }
}
