/*
 * Turns incoming channel chat messages into styled spannable text for a public chat list. parse
 * normalizes the message text: it unpacks XML payloads, detects noble emotions, replaces VIP
 * emoticons and corrects the login user's own nickname. appendMsgByType then builds a spannable
 * according to the message kind, and parseMessageHeader adds medal icons and a colored, clickable
 * nickname. Gift messages go through parseLoadedGiftMessage, which may build the spannable twice,
 * once at once and again after the gift icon loads. initModel must run before parsing to set the
 * context, icon size and text manager, and deInitModel clears them again; mChatFilterType picks
 * the colors and nickname decoration.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.plugin.main.events.LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yy.mobile.richtext.NewChannelTextManager;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.VipEmoticonFilter;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.OnepieceXmlFilter;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.model.event.AirTicketClickEvent;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.publicchat.model.medal.PublicChatMedalParseManage;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelChatFilter;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelMsgRecvFilter;
import com.yymobile.core.channel.ChatMedalInfo;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.flower.FlowerChinneMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalCenter;
import com.yymobile.core.medal.MedalNobleEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;
import com.yymobile.core.medal.PenetrateInfoEntry;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.NobleLevelUpgradeChannelMessage;
import com.yymobile.core.noble.emotion.NobleEmotionFilter;
import com.yymobile.core.noble.emotion.NobleEmotionParser;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * PublicChatBaseModel
 * 公聊基类，实现公共流程
 * 具体实现，由子类来实现
 */
public class PublicChatBaseParser implements EventCompat, IParser {

    /**
     * Log tag shared by every log line in this class.
     */
    private static final String TAG = "PublicChatBaseModel";

    public static final String ASSISTANT_CHAT_NICK_COLOR = "#f9af12";
    public static final String GAME_TEMPLATE_CHAT_NICK_COLOR = "#999999";
    /**
     * Used by both getNickColor and getGiftColor for game template and entertainment plan B chats,
     * so nicknames and gift text share one color there.
     */
    public static final String GAME_TEMPLATE_CHAT_GIFT_COLOR = "#f9ba17";

    /**
     * Set in initModel and nulled in deInitModel; most span-building methods return early or
     * return null while it is null.
     */
    protected Context mContext;
    /**
     * Created in the constructor and nulled in deInitModel, which is why parseMessageHeaderIcon
     * checks it for null.
     */
    protected PublicChatMedalParseManage mMedalParseManage;
    /**
     * Turns plain text into a spannable with emoticons and ticket spans; initModel gives it the
     * air ticket click listener and deInitModel disposes it.
     */
    private NewChannelTextManager newChannelTextManager = new NewChannelTextManager();
    /**
     * Rich text features passed to every getSpannableString call; a copy-on-write list so
     * iterating it while deInitModel clears it does not throw ConcurrentModificationException.
     */
    protected List<RichTextManager.Feature> features = new CopyOnWriteArrayList<>();

    private ChannelMsgRecvFilter mChannelMsgRecvFilter = new ChannelMsgRecvFilter();

    /**
     * Chat type values stored in mChatFilterType; 2, 3 and 4 each change nickname colors, gift
     * colors or nickname suffixes below.
     */
    public static final int NORMAL_CHAT = 1;
    public static final int ASSISTANT_CHAT = 2;
    public static final int GAME_TEMPLATE_CHAT = 3;
    public static final int ENTERTAINMENT_PLUB_B_CHAT = 4;

    /**
     * Marker annotation with no members; source retention means it is dropped from compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType {
    }

    /**
     * Chooses colors in getNickColor, getGiftColor and parseGiftMessage, and the suffix added by
     * decorateNickNameBeforeParse.
     */
    public int mChatFilterType = NORMAL_CHAT;

    /**
     * Holds TYPE_NEED_RECORD or TYPE_NO_NEED_RECORD and defaults to not recording.
     */
    public int mHistoryType = TYPE_NO_NEED_RECORD;

    public int getChatFilterType() {
        return mChatFilterType;
    }

    /**
     * Same color string as the non-game branch of getGiftColor; it colors the body of turntable
     * messages.
     */
    public static final int GIFT_TEXT_COLOR = Color.parseColor("#7bf0d6");

    /**
     * 20 dp converted to pixels in initModel, used as both width and height of gift and flower
     * icons.
     */
    protected int mGiftMessageImageSize;

    /**
     * Enables five rich text features, and wires the medal manager's common-mode hook to
     * doCommonModeParse so subclasses can change it by overriding that method.
     */
    public PublicChatBaseParser() {
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
        features.add(RichTextManager.Feature.NOBLEEMOTION);
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION);

        mMedalParseManage = new PublicChatMedalParseManage() {

            @Override
            protected SpannableStringBuilder onPreCommonModeParse(SpannableStringBuilder ssb, ChannelMessage message, MedalBaseEntry medal) {
                return PublicChatBaseParser.this.doCommonModeParse(ssb, message, medal);
            }

        };
        // The medal manager must be initialized before parseSpannable is used in
        // parseMessageHeaderIcon.
        mMedalParseManage.initModelType();
    }

    public void initModel(Context context) {
        onEventBind();
        mContext = context;
        // Converts using the application context, not the context passed in.
        mGiftMessageImageSize = (int) ResolutionUtils.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
        // Clicks on air ticket spans produced by the text manager are sent to
        // airSpanClickListener.
        newChannelTextManager.init(airSpanClickListener);

        // Adds the noble emotion filter on top of the manager's default filters.
        newChannelTextManager.addFilterFeature( new NobleEmotionFilter());
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    /**
     * Reverses initModel. Afterwards parseMessageHeaderIcon returns its input unchanged and
     * nicknameClick returns null, because the context and medal manager are gone.
     */
    public void deInitModel() {
        onEventUnBind();
        airSpanClickListener = null;
        newChannelTextManager.dispose();
        features.clear();
        mMedalParseManage = null;
        mContext = null;
    }

    /**
     * Always returns true. message.text must not be null, because it is trimmed first. The result
     * is left on the message itself, mainly in text, pureText and spannable.
     */
    @Override
    public boolean parse(@NotNull ChannelMessage message) {
        message.text = message.text.trim();
        // Valid XML payloads are replaced by their parsed text; plain text keeps its text, and
        // pureText is recorded only for public chat or channel ticket messages.
        if (XmlFilter.checkValid(message.text)) {
            message = doXmlParse(message);
        } else {
            if (message instanceof PublicChatMessage ||
                    ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                message.pureText = message.text;
            }
        }
        // Public chat messages get their XML characters fixed, and pureText is reset from that
        // result, overriding whatever was set above.
        if (message instanceof PublicChatMessage) {
            message.text = ParserUtil.fixXmlString(message.text);
            message.pureText = message.text;
        }
        // When the text holds a noble emotion with a known chat URI, the message becomes a
        // NOBLEEMOTION message, which appendMsgByType handles in its noble branch.
        String emotion = NobleEmotionParser.getInstance().getNobleEmotionStr(message.text);
        if (!FP.empty(emotion)) {
            String uri = NobleEmotionParser.getInstance().getChatEmotionUri(emotion);
            if (!FP.empty(uri)) {
                message.gifUri = uri;
                message.channelMessageType = ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE;
            }
        }
        // VIP emoticons are replaced by a fixed placeholder before any spans are built, so the
        // placeholder is what gets displayed.
        message.text = VipEmoticonFilter.replaceVipEmoticonWithGivenStr(message.text, "[会员表情]");

        // Own messages show the cached login nickname, which overrides the nickname carried by the
        // message.
        if (LoginUtil.isLogined() && message.uid == LoginUtil.getUid()) {
            //修正登陆者的昵称
            if (ICoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
                message.nickname = ICoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
            }
        }

        // The return value is ignored; appendMsgByType writes its result to message.spannable.
        appendMsgByType(message);

        // Runs after the spannable is built, so a warning notice is posted as a separate message
        // after the chat line.
        checkSensitiveWordAndNotice(message);
        return true;
    }

    /**
     * Builds message.spannable by kind: gifts, turntable, styled system kinds (noble upgrade, true
     * love, subscribe, share, flower, noble emotion), notice or turnchair messages, and ordinary
     * chat. Every spannable built here except gifts goes through parseMessageHeader.
     */
    protected ChannelMessage appendMsgByType(ChannelMessage message) {
        SpannableStringBuilder s1 = null;
        // Custom messages are handed to unionCustomMsgType as a whole, skipping medal creation and
        // the nickname prefix.
        if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)) {
            return unionCustomMsgType(message);
        } else {
            // Medals are created here only when XML parsing in doXmlParse did not already create
            // them.
            if (message.medalEntryList.isEmpty()) {
                PenetrateInfoEntry parakeetEntry = MedalCenter.getInstance().fourceToPenetrateInfoEntry(message);
                MedalCenter.getInstance().createMedalEntry(message, parakeetEntry);
            }
        }

        // The original body is kept in text before message.text gets the nickname prefix.
        // startLength is the sum of the medals, nickname and tail lengths; for example medals of
        // length 2, nickname "Tom" and an empty tail give 5, where coloring of the body starts.
        int startLength = 0;
        String text = message.text;
        message.text = message.getFormatNick() + getNickMessageSpacing() + message.text;
        startLength = message.medals.length() + message.nickname.length() + message.tail.length();

        // Gift messages build and store their own spannable inside parseLoadedGiftMessage, so s1
        // stays null and header parsing is not repeated here.
        if (message instanceof GiftChannelMessage) {
            parseLoadedGiftMessage(mContext, (GiftChannelMessage) message, message.nickname, startLength);
        } else if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURNTABLE_MESSAGE_TYPE)) {
            s1 = getTurnAbleSpannable(message, startLength);
        } else if (message instanceof NobleLevelUpgradeChannelMessage
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || message instanceof FlowerChinneMessage
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {
            // Flower messages reset startLength to 0, so the color span below covers the whole
            // text.
            if (message instanceof FlowerChinneMessage) {
                s1 = onAppendFlowerChinneMessage(mContext, (FlowerChinneMessage) message);
                startLength = 0;
            } else if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {
                // Index 1 of medalEntryList holds a map with the noble entry under key 1. Users
                // with no noble level and no act noble type get plain text; others get full rich
                // text. If the map is null, s1 stays null and no spannable is set.
                @SuppressWarnings("unchecked")
                HashMap<Integer, MedalBaseEntry> nobleEntry = (HashMap<Integer, MedalBaseEntry>) message.medalEntryList.get(1);
                if (nobleEntry != null) {
                    MedalNobleEntry ne = (MedalNobleEntry) nobleEntry.get(1);
                    if (ne.getNobleLevel() <= 0 && ne.getActNobleType() <= 0) {
                        s1 = new SpannableStringBuilder(message.text);
                    } else {
                        s1 = newChannelTextManager.getSpannableString(mContext, message.text, features);
                    }
                }
            } else {
                s1 = new SpannableStringBuilder(message.text);
            }
            // Colors the body only when the range fits; for example startLength 5 with text and s1
            // both of length 12 colors 5 to 12.
            if (s1 != null && startLength < message.text.length() && message.text.length() <= s1.length()) {
                s1.setSpan (
                        new ForegroundColorSpan(getColorByChannelMessage(message)),
                        startLength, message.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Turnchair and notice messages use unionSpannable, which here returns the spannable
            // the message already carries.
            if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURNCHAIR_MESSAGE_TYPE)
                    || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)){
                s1 = unionSpannable(message.channelMessageType, message);
            } else if (!TextUtils.isEmpty(text) ) {
                s1 = newChannelTextManager.getSpannableString(mContext, text, features);
                if (null != s1) {
                    RxBus.getDefault().post(new LiveGuestPlayTogetherStateClient_onMessageAdd_EventArgs(s1, message.uid));
                    s1 = new SpannableStringBuilder(message.getFormatNick()).append(getNickMessageSpacing()).append(s1);
                }
            }
        }
        // Medal icons and the nickname span are added only when some spannable was built.
        if (s1 != null) {
            message.spannable = parseMessageHeader(message, s1);
        }
        return message;
    }

    /**
     * Separator between the formatted nickname and the body; it is not counted in startLength.
     */
    protected String getNickMessageSpacing() {
        return " ";
    }

    /**
     * Hook for custom message types; the base version leaves the message unchanged.
     */
    protected ChannelMessage unionCustomMsgType(ChannelMessage message) {
        return message;
    }

    /**
     * Hook for turnchair and notice messages; the base version keeps the existing spannable.
     */
    protected SpannableStringBuilder unionSpannable(ChannelMessage.ChannelMsgType channelMessageType, ChannelMessage message) {
        return message.spannable;
    }

    /**
     * The notice goes out through RxBus as its own NoticeMessage instead of changing the chat
     * message.
     */
    private void checkSensitiveWordAndNotice(ChannelMessage message) {
        //敏感词汇提示：
        //有敏感词 并且 不是登陆者的发言 才提示
        if (isContainSensitiveWord(message)) {
            RxBus.getDefault().post(new AppendChannelMessageEvent(createNoticeMessage()));
        }
    }

    /**
     * Only public chat messages from other users are checked, and against pureText, which parse
     * sets for every public chat message.
     */
    private boolean isContainSensitiveWord(ChannelMessage message) {
        if (message.uid != LoginUtil.getUid()
                && message instanceof PublicChatMessage){
            return ICoreManagerBase.getCore(ISensitiveWordsCore.class)
                    .containFinanceSensitiveWord(message.pureText);
        }

        return false;
    }

    /**
     * Builds a notice with a fixed warning text, colored over its whole length.
     */
    private ChannelMessage createNoticeMessage() {
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.text = "安全提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式。";
        SpannableStringBuilder builder = new SpannableStringBuilder(message.text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, message.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = builder;
        return message;
    }


    /**
     * Handles clicks on air ticket spans. It ignores tickets for the channel already shown,
     * refuses with a toast while the user is live on the top mic, and otherwise posts
     * AirTicketClickEvent. It is nulled in deInitModel.
     */
    public NewChannelAirTicketFilter.AirSpanClickListener airSpanClickListener = new NewChannelAirTicketFilter.AirSpanClickListener() {
        @Override
        public void onSpanClick(long topSid, long subSid) {
            MLog.info(TAG, "AirSpanClickListener onSpanClick : topSid=" + topSid + " ,subSid=" + subSid);
            // With a sub channel id only the sub ids are compared. Otherwise both ids must match;
            // for example a click on top 100, sub 0 while in 100/0 is ignored.
            if(subSid > 0){
                if(subSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid){
                    return;
                }
            }else{
                if(topSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid &&
                        subSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid){
                    return;
                }

            }

            // A user broadcasting from mobile who holds the top mic cannot jump to another room as
            // a viewer.
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive() &&
                    ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId() == LoginUtil.getUid()) {
                SingleToastUtil.showToast("你目前正在直播中，不能去别的直播间当观众哦");
                return;
            }
            RxBus.getDefault().post(new AirTicketClickEvent(topSid, subSid));
        }
    };

    /**
     * Returns null without a context. Each "REPLACE_IMGE_FLAG" marker in the text becomes a flower
     * icon, which is the rose icon when the true love entry at index 2, key 2 has isTrueLoveLv. If
     * the nickname itself contains the marker, no marker is replaced.
     */
    private SpannableStringBuilder onAppendFlowerChinneMessage(Context context, FlowerChinneMessage message) {
        if (context == null) return null;
        int bitmapResId = R.drawable.icon_xiao_hua;
        @SuppressWarnings("unchecked")
        HashMap<Integer, MedalBaseEntry> nobleEntry = (HashMap<Integer, MedalBaseEntry>) message.medalEntryList.get(2);
        if (nobleEntry != null && nobleEntry.get(2) != null && nobleEntry.get(2) instanceof MedalTrueLoveEntry) {
            MedalTrueLoveEntry tr = (MedalTrueLoveEntry) nobleEntry.get(2);
            if (tr.isTrueLoveLv) {
                bitmapResId = R.drawable.icon_xiao_hua_rose;
            }
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(message.text);
        // The marker has no regex metacharacters, so it matches literally.
        Pattern p = Pattern.compile("REPLACE_IMGE_FLAG");
        Matcher m = p.matcher(message.text);
        while (m.find()) {
            if (!message.nickname.contains("REPLACE_IMGE_FLAG")) {
                // Each match gets its own drawable, sized to the gift icon size.
                BitmapDrawable bd = ImageUtil.getBitmapDrawableFromResource(mGiftMessageImageSize, mGiftMessageImageSize, bitmapResId);
                bd.setBounds(0, 0, mGiftMessageImageSize, mGiftMessageImageSize);
                if (m.start() < m.end() && m.end() <= sp.length()) {
                    sp.setSpan(new CustomImageSpan(bd, 2.0F), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sp;
    }

    /**
     * Medal icons are added first because doCommonModeParse may delete medal notes from ssb; the
     * nickname is then searched in the edited text, so its offsets match.
     */
    protected SpannableStringBuilder parseMessageHeader(ChannelMessage message, SpannableStringBuilder ssb) {
        MLog.info(TAG, "[zhk]parseMessageHeader " + ssb.toString());
        ssb = parseMessageHeaderIcon(message, ssb);
        ssb = nicknameClick(message, ssb);
        MLog.info(TAG, "[zhk]parseMessageHeader " + ssb.toString());
        return ssb;
    }

    /**
     * Returns ssb unchanged when the message, ssb, context or medal manager is missing.
     */
    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage message, SpannableStringBuilder ssb) {
        if (message == null || ssb == null || mContext == null || mMedalParseManage == null) return ssb;
        return mMedalParseManage.parseSpannable(mContext, message, ssb);
    }

    /**
     * For messages from subscribed other channels, removes the medal note from the spannable, from
     * message.medals and from message.text. The spannable and medals lose only the first match,
     * while String.replace removes every match from text. Any exception is logged and the
     * spannable is returned as it stands.
     */
    protected SpannableStringBuilder doCommonModeParse(SpannableStringBuilder ssb, ChannelMessage message, MedalBaseEntry medal) {
        try {
            if (null != medal && !FP.empty(medal.getNote())) {
                boolean isReplace = ((IChannelLinkCoreEx) ICoreManagerBase.getChannelLinkCore()).getSubscribedMutiChannelSSidList().contains(message.sid);
                if (isReplace) {
                    int start = ssb.toString().indexOf(medal.getNote());
                    int end = start + medal.getNote().length();
                    // Guards against a missing note: indexOf gives -1, so start > -1 fails and
                    // nothing is removed.
                    if (start < end && end <= ssb.length() && start > -1) {
                        ssb.replace(start, end, "");
                        start = message.medals.indexOf(medal.getNote());
                        end = start + medal.getNote().length();
                        if (start < end && end <= message.medals.length() && start > -1)
                            message.medals.replace(start, end, "");
                        message.text = message.text.replace(medal.getNote(), "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.info(TAG, "doCommonModeParse error :" + e.getMessage());
        }
        return ssb;
    }

    /**
     * Returns null when the message, ssb or context is null, so parseMessageHeader then yields
     * null too. Otherwise it colors the first occurrence of the nickname in ssb and makes it
     * clickable.
     */
    public SpannableStringBuilder nicknameClick(ChannelMessage message, SpannableStringBuilder ssb) {
        if (message == null || ssb == null || mContext == null) {
            return null;
        }
        if (message.nickname.length() > 0) {
            int start, end;
            boolean isSafeRange;
            int nickSpanColor = getNickColor();
            // In game and plan B chats, ordinary non-gift messages use the grey nick color;
            // elsewhere gift messages use the nickSpanColor chosen in parseGiftMessage.
            if (isGameTypeOrETPlanBType()) {
                if (!(message instanceof GiftChannelMessage) && message.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)) {
                    nickSpanColor = Color.parseColor(GAME_TEMPLATE_CHAT_NICK_COLOR);
                }
            } else if (message instanceof GiftChannelMessage) {
                nickSpanColor = ((GiftChannelMessage) message).nickSpanColor;
            }
            // When the nickname is not found, start is -1 and isSafeRange is false, so only a log
            // line is written and no span is set.
            start = ssb.toString().indexOf(message.nickname);
            end = start + message.nickname.length();
            MLog.info(TAG, "[zhk]nicknameClick " + start + " " + end);
            isSafeRange = start >= 0 && end <= ssb.toString().length();
            if (!isSafeRange)
                MLog.info(TAG, "Message sp value = " + ssb.toString());
            ForegroundColorSpan span = new ForegroundColorSpan(nickSpanColor);
            if (isSafeRange)
                ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span carries the uid, the hdid from tailMap, the color, and whether
            // the message comes from another subscribed channel.
            NickClickableSpan nickClickableSpan = new NickClickableSpan(true, message.uid, (String) message.tailMap.get("hdid"), nickSpanColor, isOtherChannelMessage(message.sid));
            if (isSafeRange) {
                ssb.setSpan(nickClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    protected ChannelInfo getCurrentChannelInfo() {
        return ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
    }

    /**
     * Assistant chat wins over the game types; all other chat types get the default cyan.
     */
    protected int getNickColor() {
        if (mChatFilterType == ASSISTANT_CHAT) {
            return Color.parseColor(ASSISTANT_CHAT_NICK_COLOR);
        } else {
            if (isGameTypeOrETPlanBType()) {
                return Color.parseColor(GAME_TEMPLATE_CHAT_GIFT_COLOR);
            } else {
                return Color.parseColor("#6DEAFF");
            }
        }
    }

    /**
     * Game template and plan B chats use the same color as their nicknames.
     */
    protected int getGiftColor() {
        String color = isGameTypeOrETPlanBType() ? GAME_TEMPLATE_CHAT_GIFT_COLOR : "#7bf0d6";
        return Color.parseColor(color);
    }

    /**
     * Delegates to ChannelChatFilter with this parser's receive filter.
     */
    protected boolean isNeedFilterMessage(ChannelMessage message) {
        return ChannelChatFilter.filter(message, mChannelMsgRecvFilter);
    }

    /**
     * Noble upgrade and true love messages get the gift green; subscribe, share and flower
     * messages get the nick color; any other kind gets transparent.
     */
    protected int getColorByChannelMessage(ChannelMessage message) {
        int color = Color.TRANSPARENT;
        if (message instanceof NobleLevelUpgradeChannelMessage
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)) {
            color = Color.parseColor("#7bf0d6");
        } else if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || message instanceof FlowerChinneMessage) {
            color = getNickColor();
        }
        return color;
    }

    /**
     * Values for mHistoryType.
     */
    public static final int TYPE_NEED_RECORD = 1;
    public static final int TYPE_NO_NEED_RECORD = 0;


    /**
     * Returns null without a context. The body from startLength onward is colored with
     * GIFT_TEXT_COLOR, and the first "[lft]" marker becomes the turntable icon; a marker at 10,
     * for example, spans 10 to 15 because the marker is five characters.
     */
    private SpannableStringBuilder getTurnAbleSpannable(ChannelMessage message, int startLength) {
        SpannableStringBuilder s1 = null;
        int turnAbleImgStart = -1;
        if (mContext != null) {
            s1 = newChannelTextManager.getSpannableString(mContext, message.text, features);
            if (startLength < s1.length())
                s1.setSpan(new ForegroundColorSpan(GIFT_TEXT_COLOR), startLength, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            turnAbleImgStart = message.text.indexOf("[lft]");
            if (turnAbleImgStart > -1) {
                Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.turntable_icon);
                if (null != drawable)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (turnAbleImgStart + "[lft]".length() <= s1.length())
                    s1.setSpan(new CustomImageSpan(drawable, 2, 0, ResolutionUtils.convertDpToPixel(6, mContext)), turnAbleImgStart, turnAbleImgStart + "[lft]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s1;
    }

    /**
     * Parses the XML payload: replaces text with the parsed text, sets pureText for public chat or
     * ticket messages, applies the emotion filter, and creates medals and common medals.
     */
    private ChannelMessage doXmlParse(ChannelMessage message) {
        String tempXmlStr = message.text;
        XmlChannelMessage xmlChannelMessage = OnepieceXmlFilter.parseOnepieceChannelMessage(message.text);

        message.text = xmlChannelMessage.text;

        if (message instanceof PublicChatMessage ||
                ChannelTicketFilter.isChannelTicketMessage(message.text)) {
            message.pureText = xmlChannelMessage.text;
        }

        // An empty filter result keeps the parsed text instead of blanking the message.
        String filterStr = RichTextUtil.filterEmotion(message.text);
        if (!TextUtils.isEmpty(filterStr)) {
            message.text = filterStr;
        }
        // Penetrate info is read from the raw XML kept in tempXmlStr, because message.text has
        // already been overwritten.
        PenetrateInfoEntry parakeetEntry = MedalCenter.getInstance().parserPenetrateInfoV4(xmlChannelMessage, tempXmlStr);
        MedalCenter.getInstance().createMedalEntry(message, parakeetEntry);

        List<Map<String, String>> commonMedals = xmlChannelMessage.commonMedals;
        // Without common medals in the XML, message.commonMedals is left untouched.
        if (commonMedals != null) {
            message.commonMedals = new ArrayList<>();
            for (Map<String, String> map : commonMedals) {
                message.commonMedals.add(new ChatMedalInfo(map));
            }
        }
        return message;
    }

    /**
     * True when the sid is in the subscribed multi-channel list of the channel link core.
     */
    protected boolean isOtherChannelMessage(long sid) {
        return ((IChannelLinkCoreEx) ICoreManagerBase.getChannelLinkCore()).getSubscribedMutiChannelSSidList().contains(sid);
    }

    /**
     * Assistant chat always appends " :", so each call adds it again. Game and plan B chats append
     * ":" only to ordinary public chat messages whose nickname does not already end with ":". A
     * null message or empty nickname is skipped.
     */
    public void decorateNickNameBeforeParse(ChannelMessage message) {
        if (message == null || FP.empty(message.nickname)) return;
        if (getChatFilterType() == ASSISTANT_CHAT) {
            message.nickname = message.nickname + " :";
        } else if (isGameTypeOrETPlanBType()) {
            if (!message.nickname.endsWith(":") && message instanceof PublicChatMessage && message.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)) {
                message.nickname = message.nickname + ":";
            }
        }
    }


    public boolean isGameTypeOrETPlanBType() {
        return mChatFilterType == GAME_TEMPLATE_CHAT || mChatFilterType == ENTERTAINMENT_PLUB_B_CHAT;
    }

    /**
     * Builds the gift spannable with default gift and medal icons and stores it after header
     * parsing. Returns early without a message or context, or when the spannable is null. The
     * coloring branch is chosen by the additional tags first, then by chat type.
     */
    protected void parseGiftMessage(GiftChannelMessage message, int startLength, String nick) {
        if (message == null || mContext == null) {
            MLog.info(TAG, "message = " + message + ", mContext = " + mContext);
            return;
        }
        MLog.info(TAG, "parseGiftMessage");
        message.preload(mContext);
        final SpannableStringBuilder sp = message.getSpannableString(mContext,
                R.drawable.lr_ic_default_gift,
                R.drawable.xunzhang_default_bitmap,
                mGiftMessageImageSize,
                mGiftMessageImageSize);

        if (sp == null) {
            return;
        }
        // Combo gifts enlarge the count between the last "X" and the last "组" to 19 dip; in
        // "...X10组" only "10" grows.
        if (message.type == GiftChannelMessage.GiftType.ComboGift) {
            int x = message.text.lastIndexOf("X");
            int zu = message.text.lastIndexOf("组");
            if (x + 1 < zu && zu <= sp.length()) {
                sp.setSpan(new AbsoluteSizeSpan(19, true), x + 1, zu, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        try {
            message.nickSpanColor = getNickColor();
            // Style tag "1" colors the gift from start to the text end and colors the recipient
            // name three characters later; for example nickname "Tom" with no medals or tail gives
            // start 3, and toName "Amy" is colored from 6 to 9.
            if (!FP.empty(message.additional) && message.additional.containsKey("client_show_style_tag")
                    && message.additional.get("client_show_style_tag").equals("1")) {
                int start = (TextUtils.isEmpty(message.medals) ? 0 : message.medals.length())
                        + (TextUtils.isEmpty(message.nickname) ? 0 : message.nickname.length())
                        + (TextUtils.isEmpty(message.tail) ? 0 : message.tail.length());
                int toStart = start + 3;
                sp.setSpan(new ForegroundColorSpan(getGiftColor()), start, TextUtils.isEmpty(message.text) ? 0 : message.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(isGameTypeOrETPlanBType() ? getGiftColor() : getNickColor()), toStart, toStart + (TextUtils.isEmpty(message.toName) ? 0 : message.toName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!FP.empty(message.additional) && !FP.empty(message.additional.get("gift_template_type"))) {
                String type = message.additional.get("gift_template_type");
                String colorStr = "#f1ad43";
                if ("7".equals(type)) {
                    colorStr = "#57cc6a";
                    message.nickSpanColor = 0xff57cc6a;
                } else if ("6".equals(type)) {
                    colorStr = "#f1ad43";
                    message.nickSpanColor = 0xfff1ad43;
                }
                sp.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, (TextUtils.isEmpty(message.text) ? 0 : message.text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mChatFilterType == NORMAL_CHAT || mChatFilterType == GAME_TEMPLATE_CHAT) {
                int start = 0;
                start += TextUtils.isEmpty(message.medals) ? 0 : message.medals.length();
                start += TextUtils.isEmpty(message.nickname) ? 0 : message.nickname.length();
                int end = TextUtils.isEmpty(message.text) ? 0 : message.text.length();
                if (start > end) start = end;
                sp.setSpan(new ForegroundColorSpan(getGiftColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        message.spannable = parseMessageHeader(message, sp);
    }

    /**
     * With an empty icon URL or a cached icon, the gift is parsed once. Otherwise it is parsed at
     * once with the default icon, then parsed again after the bitmap loads and is cached, which
     * replaces message.spannable with the real icon. A failed load only logs.
     */
    public void parseLoadedGiftMessage(final Context context, final GiftChannelMessage message, final String nick, final int startLength) {
        if (context == null) {
            MLog.info(TAG, "context = null");
            return;
        }
        String giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(message.giftTypeId);
        MLog.info(TAG, "giftIconUrl = " + giftIconUrl);
        if (!FP.empty(giftIconUrl)) {
            Drawable loadDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig());
            if (loadDrawable != null) {
                parseGiftMessage(message, startLength, nick);
            } else {
                // Resources are taken now so the asynchronous callback can build the cached
                // drawable.
                final Resources resources = context.getResources();
                parseGiftMessage(message, startLength, nick);
                ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIconUrl, new ImageLoader.BitmapLoadListener() {
                    @Override
                    public void onLoadFailed(Exception ex) {
                        MLog.info(TAG, "loadBitmap error = " + ex.getMessage());
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        if (bitmap != null) {
                            ImageLoader.addBitmapToCache(giftIconUrl, new BitmapDrawable(resources, bitmap), ImageConfig.smallImageConfig());
                            parseGiftMessage(message, startLength, nick);
                        }
                    }
                });
            }
        } else parseGiftMessage(message, startLength, nick);
    }

}
