/*
 * Connects a live room's chat input to noble features: the noble emotion entrance, the one-time
 * noble emotion guide, noble "shout" messages, and medal markup on outgoing text. initChatModule
 * registers callbacks with the chat emotion core and runs on init and again on every successful
 * channel join. Bus events deliver noble shout broadcasts, which are unpacked into danmu, and
 * shout send results, which are shown as toasts and update the remaining count. The message-check
 * callback decides whether typed text goes out as normal chat or through the noble shout send,
 * then wraps it in medal XML. onDispose disables the registered callbacks and clears the fields
 * that held them.
 */
package com.yy.live.module.chatmodule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.live.module.nobleemotion.NobleChatEmotionTipWindow;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.live.module.nobleemotion.NobleEmotionGuide;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.ChannelLinkApi;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_nobleChatSendResult_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.XmlFilter;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChatMedalInfo;
import com.yymobile.core.medal.MedalCenter;
import com.yymobile.core.medal.MedalConfig;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleChannelMessage;
import com.yymobile.core.noble.NobleProtocol;
import com.yymobile.core.noble.emotion.NobleEmotionFilter;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天操作
 */
public class ChatModule extends ELBasicModule implements EventCompat {
    private static final String TAG = "ChatModule";
    /**
     * Fragment-manager tags used to look up an existing noble emotion fragment or guide fragment
     * before a new one is instantiated.
     */
    private static final String NOBLE_EMOTION_TAG = "noble_emotion_tag";
    private static final String NOBLE_EMOTION_GUID_TAG = "noble_emotion_guide_tag";

    /**
     * Container view taken from the module context at index 0 during init.
     */
    ViewGroup parent;
    /**
     * Created lazily on the first onEventBind and reused on later binds, so unbinding and
     * rebinding does not build a new binder.
     */
    private EventBinder mChatModuleSniperEventBinder;

    @Override
    public void init(ELModuleContext moduleContext, String bizExt) {
        // Base init runs before the view lookup and the callback registration in initChatModule.
        super.init(moduleContext, bizExt);
        parent = moduleContext.getView(0);
        initChatModule();


    }

    /**
     * Orientation changes need no layout work in this module.
     */
    @Override
    public void onOrientationChanges(boolean isLand) {

    }

    /**
     * 初始化所有聊天相关
     */
    private void initChatModule() {
        // initChatModule also runs from onJoinChannelSuccess, so these core registrations are
        // repeated on every join; onDispose disables each of them.
        ICoreManagerBase.getCore(IChatEmotionCore.class).setImeForbiddenCheckCallBack(mImeForbiddenCheckCallBack);
        ICoreManagerBase.getCore(IChatEmotionCore.class).setNobleIconEntraceCallBack(mNobleIconEntraceCallBack);

        // Static flag on the tip window class, shared by every instance; the check only avoids
        // rewriting it once it is true.
        if (!NobleChatEmotionTipWindow.isUse) {
            NobleChatEmotionTipWindow.isUse = true;
        }
        // Adds the noble emotion filter to the shared rich-text manager so noble emotion markup in
        // chat can be parsed; this runs on every init and join.
        RichTextManager.getInstance().addFilterFeature(new NobleEmotionFilter());
        ICoreManagerBase.getCore(IChatEmotionCore.class).setChatMsgCheckCallBack(mChatMsgCheckCallBack);
        ICoreManagerBase.getCore(IChatEmotionCore.class).setNormalEmoIconCheckedCallBack(mNormalEmoIconCheckedCallBack);

        //尊贵勋章显示
        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            // In the entertainment scene the tail-light info is queried for the logged-in uid; any
            // other scene resets it instead.
            ICoreManagerBase.getCore(ITaskCore.class).queryTaillightInfo(LoginUtil.getUid());
        } else {
            ICoreManagerBase.getCore(ITaskCore.class).reSetTailLightInfo();
        }
    }

    /**
     * Always returns true, so this callback never blocks the input method; its real effect is the
     * side effect in nobleEmotionGuide, which picks the guide callback.
     */
    public IChatEmotionCore.ImeForbiddenCheckCallBack mImeForbiddenCheckCallBack = new IChatEmotionCore.ImeForbiddenCheckCallBack() {
        @Override
        public boolean isAllowImeShow() {
            // The key is the uid followed by a fixed suffix, e.g. uid 12345 gives
            // "12345nobleChatEmotionGuide"; nobleEmotionGuide writes the same key. String.valueOf
            // on a String returns it unchanged.
            String key = LoginUtil.getUid() + "nobleChatEmotionGuide";
            String value = CommonPref.instance().get(String.valueOf(key));
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("ChatModule", "[isAllowImeShow]===");
            }
            nobleEmotionGuide(value);
            return true;
        }
    };

    /**
     * Shows the guide once per uid. On the first call the stored value is empty, so "1" is stored
     * and the callback that supplies the guide fragment is installed. On a later call the value is
     * "1", so the callback that returns null is installed instead.
     */
    private void nobleEmotionGuide(String value) {
        //贵族表情引导
        //user_uid+nobleChatEmotionGuide

        if (TextUtils.isEmpty(value)) {
            CommonPref.instance().put(String.valueOf(LoginUtil.getUid())+"nobleChatEmotionGuide", "1");
            ICoreManagerBase.getCore(IChatEmotionCore.class).setNobleIconTipCallBack(nobleIconTipCallBack);
        } else {
            ICoreManagerBase.getCore(IChatEmotionCore.class).setNobleIconTipCallBack(emptyNobleIconTipCallBack);
        }
    }


    /**
     * Gives the chat emotion core the noble emotion entrance view; each call builds a new view.
     */
    public IChatEmotionCore.NobleIconEntraceCallBack mNobleIconEntraceCallBack = new IChatEmotionCore.NobleIconEntraceCallBack() {
        @Override
        public View getNobleIconEntraceCallBack() {
            return showNobleEmotionIcon();
        }
    };


    /**
     * Holds the icon of the most recently built entrance view. The normal-emoji listener uses it
     * to restore the unselected drawable, and onDispose clears it.
     */
    private ImageView imageView;
    /**贵族表情键点击*/
    private View showNobleEmotionIcon() {
        // Returns null when there is no context or the activity is no longer valid, so the emotion
        // core gets no entrance view.
        if (mContext == null || !checkActivityValid()) {
            return null;
        }

        RelativeLayout rel = new RelativeLayout(mContext);
        imageView = new ImageView(mContext);
        // The icon is a 30dp by 30dp square converted to pixels and centered vertically inside the
        // wrapper layout.
        RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams((int) ResolutionUtils.convertDpToPixel(30f, mContext),
                (int) ResolutionUtils.convertDpToPixel(30f, mContext));
        imageView.setImageResource(R.drawable.icon_noble_emotion);
        relp.addRule(RelativeLayout.CENTER_VERTICAL);
        rel.addView(imageView, relp);
        // The listener is set on the wrapper, not on the icon. A click sends a statistic event,
        // unchecks the normal emoji icon and shows the selected noble drawable. It reads the
        // imageView field, so the icon changed is always the one from the most recent build.
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[NobleEmotionClickListener],onclick@@@");
                }
                ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "51001", "0026", LiveStatistic.createliveChannelBaseProperty());
                ICoreManagerBase.getCore(IChatEmotionCore.class).setNormalEmotionIconChecked(false);
                imageView.setImageResource(R.drawable.icon_noble_emotion_select);
            }
        });
        MLog.info(TAG,"[showNobleEmotionIcon]");
        return rel;
    }

    /**
     * Each map in the list carries the message, the nickname and packed extra data. The extra data
     * is unmarshalled into a string map, and only entries whose "noble" value is non-zero become
     * danmu. For example, extras {"noble":"3"} give a danmu at noble level 3, while a missing key
     * leaves the level at 0 and the entry is skipped.
     */
    @BusEvent(sync = true)
    public void onNobleChatMsgBcForVideo(IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs param) {
        List<Map<Uint32, String>> msgList = param.getMsgList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onNobleChatMsgBcForVideo],msgList===" + msgList);
        }

        if (msgList == null) {
            return;
        }
        for (int i = 0; i < msgList.size(); i++) {
            String msg = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.MSG);
            String nick = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.NICK);
            String mdata = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.MDATAKEY);
            // The packed extra data is turned back into bytes with the platform default charset
            // before unmarshalling.
            Unpack unpack = new Unpack(mdata.getBytes());
            Map<String, String> extendInfo = new HashMap<>();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
            int nobleValue = 0;
            if (extendInfo.get("noble") != null) {
                nobleValue = Integer.parseInt(extendInfo.get("noble"));
            }
            if (nobleValue != 0) {
                NobleChannelMessage ncm = new NobleChannelMessage();
                ncm.nickname = nick;
                ncm.text = msg;
                ncm.nobleLevel = nobleValue;

                LiveDanMuUtil.getInstance().appendDanmu(ncm, mContext);
            }
        }

    }

    /**
     * Same unpacking and noble-level filter as onNobleChatMsgBcForVideo, applied to shout
     * broadcasts that arrive for common chat; both paths append the message as a danmu.
     */
    @BusEvent(sync = true)
    public void onNobleChatMsgBcForCommonChat(IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs param) {
        List<Map<Uint32, String>> msgList = param.getMsgList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[noble hanhua] [onNobleChatMsgBcForCommonChat]--msgList size()=" + (msgList != null ? msgList.size() : 0) + "==msgList==" + msgList);
        }
        if (msgList == null) {
            return;
        }
        for (int i = 0; i < msgList.size(); i++) {
            String msg = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.MSG);
            String nick = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.NICK);
            String mdata = msgList.get(i).get(NobleProtocol.NobleChatMsgBc.MDATAKEY);
            Unpack unpack = new Unpack(mdata.getBytes());
            Map<String, String> extendInfo = new HashMap<>();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
            int nobleValue = 0;
            if (extendInfo.get("noble") != null) {
                nobleValue = Integer.parseInt(extendInfo.get("noble"));
            }
            if (nobleValue != 0) {
                NobleChannelMessage ncm = new NobleChannelMessage();
                ncm.nickname = nick;
                ncm.text = msg;
                ncm.nobleLevel = nobleValue;

                LiveDanMuUtil.getInstance().appendDanmu(ncm, mContext);
            }
        }

    }

    // 贵族聊天
    private int hanhuaRemain = 0;
    /**
     * Character cap for shout text. getCheckedMsg truncates only when it is above 0, and the
     * success toast shows it next to the remaining count.
     */
    protected int hanhuaChatLimit = 0;

    /**
     * The statistic event is sent for every result. Result 0 means success: the remaining shout
     * count is read from the extra data and shown in a toast. Result 1 maps the error code to a
     * message. Any other result shows nothing.
     */
    @BusEvent(sync = true)
    public void nobleChatSendResult(IEntIdentityClient_nobleChatSendResult_EventArgs param) {
        int result = param.getResult();
        int error = param.getError();
        Map<Uint32, String> extraData = param.getExtraData();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[nobleChatSendResult],result==" + result + "error==" + error + "extraData==" + extraData);
        }

        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                "51001", "0038", LiveStatistic.createliveChannelBaseProperty());
        if (result == 0) {
            if (extraData.get(NobleProtocol.NobleChatRsp.NOBLE_CHAT_REMAIN) != null) {
                try {
                    // If the value does not parse, the error is logged, hanhuaRemain keeps its
                    // previous value, and the toast still shows.
                    hanhuaRemain = Integer.parseInt(extraData.get(NobleProtocol.NobleChatRsp.NOBLE_CHAT_REMAIN));
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
                Toast.makeText(mContext, "剩余喊话次数：" + hanhuaRemain + "，最多输入" + hanhuaChatLimit + "个字符", 0).show();
            }

        } else if (result == 1) {
            // The error codes map to these toasts: 0 shouting forbidden, 1 text with five digits
            // treated as an ad, 2 sender not a noble, 3 no shouts left, and any other code a
            // server error.
            switch (error) {
                case 0:
                    Toast.makeText(mContext, "禁止喊话", 0).show();
                    break;
                case 1:
                    Toast.makeText(mContext, "发言带5个数字，涉嫌为广告", 0).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "非贵族，不能喊话", 0).show();
                    break;
                case 3:
                    Toast.makeText(mContext, "喊话次数已经用完", 0).show();
                    break;
                default:
                    Toast.makeText(mContext, "服务器出错", 0).show();
                    break;
            }
        }

    }

    /**
     * Runs before a chat message is sent and returns the same object after changing it. With the
     * shout checkbox off, the text is sent normally. With it on and a length over 8, sending is
     * blocked with a toast. With it on and video in the channel, the text goes through the noble
     * shout send instead of normal chat. With it on and no video, sending is blocked silently.
     */
    protected IChatEmotionCore.ChatMsgCheckCallBack mChatMsgCheckCallBack = new IChatEmotionCore.ChatMsgCheckCallBack() {
        @Override
        public IChatEmotionCore.ChatMsgInfo getCheckedMsg(IChatEmotionCore.ChatMsgInfo chatMsgInfo) {
            String message = chatMsgInfo.msgToSend;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "chatMsgInfo==" + chatMsgInfo.msgToSend + ", chatMsgInfo.msgLength===" + chatMsgInfo.msgLength + ", message===" + message);
            }
            Map<String, String> extendInfo = new HashMap<>();
            // The user's noble level goes into the extras as a string, e.g. level 3 gives
            // {"noble":"3"}. The broadcast handlers above parse this same key.
            extendInfo.put("noble", EntIdentity.UserNobleInfo.level + "");
            String user = "";
            boolean hanhuaStatus = ICoreManagerBase.getCore(IChatEmotionCore.class).getHanHuaChkState();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[getCheckedMsg],hanhuaStatus==" + hanhuaStatus);
            }
            if (hanhuaStatus && null != chatMsgInfo && (chatMsgInfo.msgLength > 8)) {
                chatMsgInfo.shouldSend = false;
                Toast.makeText(mContext, "超过8字限制", 0).show();
            } else if (hanhuaStatus && null != chatMsgInfo && ICoreManagerBase.getMediaCore().channelHasVideo()) {
                // The sender name comes from the cached login user's nickname when that info
                // exists, otherwise from the noble identity's nick, and falls back to an empty
                // string.
                if (ICoreManagerBase.getUserCore().getCacheLoginUserInfo() != null)
                    user = (ICoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName != null) ? ICoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName : "";
                else
                    user = (EntIdentity.UserNobleInfo.nick != null) ? EntIdentity.UserNobleInfo.nick : "";
                // Two truncation checks, one on the string length and one on the length reported
                // by the core. With a limit of 6, "abcdefgh" becomes "abcdef". Both checks are
                // skipped when the limit is 0.
                if (hanhuaChatLimit > 0 && !TextUtils.isEmpty(message) && message.length() > hanhuaChatLimit)
                    message = message.substring(0, hanhuaChatLimit);
                if (hanhuaChatLimit > 0 && !TextUtils.isEmpty(message) && chatMsgInfo.msgLength > hanhuaChatLimit)
                    message = message.substring(0, hanhuaChatLimit);
                // Normal sending is suppressed because the text leaves through the shout request,
                // which is tied to the current channel's top and sub channel ids.
                chatMsgInfo.shouldSend = false;
                ICoreManagerBase.getCore(IEntIdentityCore.class).nobleChatSend(message, user, LoginUtil.getUid(),
                        getChannelCore().getCurrentChannelInfo().topSid,
                        getChannelCore().getCurrentChannelInfo().subSid, extendInfo);

            } else if (hanhuaStatus && !ICoreManagerBase.getMediaCore().channelHasVideo()) {
                chatMsgInfo.shouldSend = false;
            }

            // In a friend-type channel the truelove medal type is left out of the subscription.
            // The other types are always requested, in this fixed order, for the logged-in uid.
            boolean isInSocialChannel = false;
            ChannelInfo channelInfo = ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo();
            if (null != channelInfo) {
                isInSocialChannel = channelInfo.channelType == ChannelInfo.ChannelType.FRIEND;
            }
            String uid = String.valueOf(LoginUtil.getUid());
            XmlFilter.CreateMedalXmlInfo medalXmlInfo = null;
            List<MedalConfig.MedalType> types = new ArrayList<>();
            types.add(MedalConfig.MedalType.noble);
            if (!isInSocialChannel) {
                types.add(MedalConfig.MedalType.truelove);
            }
            types.add(MedalConfig.MedalType.medalwall);
            types.add(MedalConfig.MedalType.actmedal);
            types.add(MedalConfig.MedalType.taillight);
            types.add(MedalConfig.MedalType.vivo_privilege);
            types.add(MedalConfig.MedalType.vivo_fansclub);
            types.add(MedalConfig.MedalType.vivo_operation);
            types.add(MedalConfig.MedalType.vivo_medal);
            types.add(MedalConfig.MedalType.oppo_privilege);
            types.add(MedalConfig.MedalType.heytap_fancclub);
            List<String> subscribeStrs = MedalCenter.getInstance().subscribeChatMedal(uid, types);
            medalXmlInfo = new XmlFilter.CreateMedalXmlInfo(uid, null, subscribeStrs);

            ChannelLinkApi channelLinkApi = CoreApiManager.getInstance().getApi(ChannelLinkApi.class);
            // When the channel link API is not available, commonMedals stays unset. Otherwise each
            // key's medal list is converted entry by entry into maps with medalInfoToMap.
            Map<String, List<ChatMedalInfo>> chatMedals = channelLinkApi == null ? null : channelLinkApi.getChatMedals();
            if (chatMedals != null) {
                medalXmlInfo.commonMedals = new HashMap<>();
                for (Map.Entry<String, List<ChatMedalInfo>> entry : chatMedals.entrySet()) {
                    String key = entry.getKey();
                    List<ChatMedalInfo> value = entry.getValue();
                    List<Map<String, String>> convertList = new ArrayList<>();
                    for (ChatMedalInfo info : value) {
                        convertList.add(info.medalInfoToMap());
                    }
                    medalXmlInfo.commonMedals.put(key, convertList);
                }
            }

            // msgToSend is rewritten as medal XML in every branch, including blocked ones, and
            // uses the possibly truncated text.
            chatMsgInfo.msgToSend = XmlFilter.creatXmlNobleChannelMessage(message, medalXmlInfo);
            return chatMsgInfo;
        }
    };


    /**
     * Only effective nobles see this toast, which shows today's remaining shouts and the
     * 8-character limit.
     */
    private void showHanhuaLimit() {
        if (EntIdentity.isEffectiveNoble()) {
            Toast.makeText(mContext, "今日可用" + hanhuaRemain + "次喊话,限8字", 0).show();
        }
    }

    /**
     * show贵族表情
     */
    private Fragment showNobleEmotionFragment() {
        Fragment targetFragment = null;
        if (mContext != null && checkActivityValid()) {
            // Reuses the fragment found under the tag, or instantiates a new one if none exists.
            // The fragment is only returned here, not added, and it is null when there is no valid
            // activity.
            FragmentManager supportFragmentManager = mContext.getSupportFragmentManager();
            targetFragment = supportFragmentManager.findFragmentByTag(NOBLE_EMOTION_TAG);
            supportFragmentManager.beginTransaction();
            if (null == targetFragment) {
                targetFragment = Fragment.instantiate(mContext, NobleEmotionFragment.class.getCanonicalName());
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ChatEmotionPopupFragment", "[money] showNobleEmotionFragment fragment=" + targetFragment);
        }
        return targetFragment;
    }

    /**
     * 贵族表情引导
     */
    private Fragment showNobleEmotionGuideFragment() {
        Fragment targetFragment = null;
        if (mContext != null && checkActivityValid()) {
            // Same lookup-or-instantiate pattern for the guide fragment; nobleIconTipCallBack
            // returns it to the emotion core.
            FragmentManager supportFragmentManager = mContext.getSupportFragmentManager();
            targetFragment = supportFragmentManager.findFragmentByTag(NOBLE_EMOTION_GUID_TAG);
            if (null == targetFragment) {
                targetFragment = Fragment.instantiate(mContext, NobleEmotionGuide.class.getCanonicalName());
            }
        }
        return targetFragment;
    }

    @Override
    public void onDispose() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onDispose] @@@");
        }

        // Each callback registered in initChatModule or nobleEmotionGuide is disabled in the core.
        // The last call clears whichever tip callback nobleEmotionGuide installed.
        ICoreManagerBase.getCore(IChatEmotionCore.class).disableNobleEmotionFragmentCallBack();//去除表情callback
        ICoreManagerBase.getCore(IChatEmotionCore.class).disableChatMsgCheckCallBack();//去除删除 喊话 debut
        ICoreManagerBase.getCore(IChatEmotionCore.class).disableNobleIconEntraceCallBack();//去除贵族表情入口
        ICoreManagerBase.getCore(IChatEmotionCore.class).disableImeForbiddenCheckCallBack();
        ICoreManagerBase.getCore(IChatEmotionCore.class).disableNormalEmoIconCheckedCallBack();
        ICoreManagerBase.getCore(IChatEmotionCore.class).setNobleIconTipCallBack(null);

        // The fields holding the callbacks are cleared so the module no longer keeps them.
        // imageView and mContext are cleared only after the base dispose has run.
        mImeForbiddenCheckCallBack = null;
        mNobleIconEntraceCallBack = null;
        mChatMsgCheckCallBack = null;
        mNormalEmoIconCheckedCallBack = null;
        nobleIconTipCallBack = null;
        emptyNobleIconTipCallBack = null;
        super.onDispose();
        imageView = null;
        this.mContext = null;

    }

    /**
     * Pairs with the entrance click. When the normal emoji icon becomes checked, the noble icon
     * goes back to its unselected drawable, if one has been built. When it becomes unchecked, the
     * noble emotion rich-text feature is added so noble emotion markup can be parsed.
     */
    public IChatEmotionCore.NormalEmoIconCheckedCallBack mNormalEmoIconCheckedCallBack = new IChatEmotionCore.NormalEmoIconCheckedCallBack() {
        @Override
        public CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangedListener() {
            return new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {//普通表情被选中
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.icon_noble_emotion);
                        }
                    } else {
                        ICoreManagerBase.getCore(IChatEmotionCore.class).addRichTextFilterFeature(RichTextManager.Feature.NOBLEEMOTION);//添加自定义xml解析
                    }
                }
            };
        }
    };


    /**
     * Installed only on the first guide check for a uid, so the guide fragment is offered to the
     * core once.
     */
    private IChatEmotionCore.NobleIconTipCallBack nobleIconTipCallBack = new IChatEmotionCore.NobleIconTipCallBack() {
        @Override
        public Fragment getNobleIconTipFragment() {
            return showNobleEmotionGuideFragment();
        }
    };

    /**
     * Installed once the guide has been marked as shown, so the core gets no tip fragment.
     */
    private IChatEmotionCore.NobleIconTipCallBack emptyNobleIconTipCallBack = new IChatEmotionCore.NobleIconTipCallBack() {
        @Override
        public Fragment getNobleIconTipFragment() {
            return null;
        }
    };


    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs param) {
        // Runs the whole setup again so the callbacks and the tail-light state follow the joined
        // channel's scene.
        initChatModule();
    }


    @Override
    public void onEventBind() {
        // The base binding runs first. The shared binder then routes the @BusEvent methods of this
        // module.
        super.onEventBind();
        if (mChatModuleSniperEventBinder == null) {
            mChatModuleSniperEventBinder = new ChatModule$$EventBinder();
        }
        mChatModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // The binder is kept after unbinding so a later onEventBind can reuse it.
        super.onEventUnBind();
        if (mChatModuleSniperEventBinder != null) {
            mChatModuleSniperEventBinder.unBindEvent();
        }
    }
}
