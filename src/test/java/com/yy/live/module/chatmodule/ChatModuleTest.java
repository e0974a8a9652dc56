/*
 * Inits a ChatModule over a Robolectric activity, binds it, and checks what it leaves on the cores
 * reached through ICoreManagerBase. Those effects are registered callbacks on the chat emotion
 * core, rich text filters, task queries, Hiido events, sent shouts, toasts and the XML of checked
 * messages. Results posted on RxBus reach the module only while it is bound, so setUp binds it and
 * tearDown unbinds it before disposing. Login uid, noble level and the truelove medal are static,
 * so tearDown resets them for the next test.
 */
package com.yy.live.module.chatmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.nobleemotion.NobleChatEmotionTipWindow;
import com.yy.live.module.nobleemotion.NobleEmotionGuide;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.ChannelLinkApi;
import com.yy.mobile.liveapi.ChannelLinkApiImpl;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCoreImpl;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore.ChatMsgInfo;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_nobleChatSendResult_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCoreImpl;
import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.cavalier.TaskCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChatMedalInfo;
import com.yymobile.core.media.MediaCoreImpl;
import com.yymobile.core.medal.MedalCenter;
import com.yymobile.core.medal.MedalConfig;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.EntIdentityCoreImpl;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleProtocol;
import com.yymobile.core.noble.emotion.NobleEmotionFilter;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The noble chat module, inited over an activity as LiveComponent does. */
@RunWith(RobolectricTestRunner.class)
public class ChatModuleTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own module.
     */
    private final ChatModule module = new ChatModule();
    /**
     * The core the module registers its callbacks on; every check below reads from it or calls
     * through it.
     */
    private ChatEmotionCoreImpl chatCore;

    @Before
    public void setUp() {
        // Logs in as uid 100 before init. This uid is the one later expected in task queries, in
        // sent shouts and in the message XML.
        LoginUtil.setLogin(100);
        // Releases the manager so its filter list is rebuilt, which lets the first test find the
        // noble emotion filter at index 0.
        RichTextManager.release();
        // With no scene set, starting the module queries no uid, which the first test asserts.
        ViewingRoomProcessor.getInstance().setCurrentScene(null);
        // setup() takes the activity through its lifecycle so that it can host views.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inits over the activity and a fresh FrameLayout, with null as the second argument.
        module.init(new ELModuleContext(activity, new FrameLayout(activity)), null);
        // Subscribes the module to bus events. Without this step, the send results posted in
        // sendResultShowsTheToastOfItsCode would raise no toast.
        module.onEventBind();
        // Casts to the implementation to reach the getters for the callbacks the module
        // registered.
        chatCore = (ChatEmotionCoreImpl) ICoreManagerBase.getCore(IChatEmotionCore.class);
    }

    @After
    public void tearDown() {
        // Unbinds before disposing. Some tests have already unbound or disposed the module, so
        // both calls must tolerate a second call.
        module.onEventUnBind();
        module.onDispose();
        // Resets the static login, noble level and truelove medal so their values do not carry
        // into the next test.
        LoginUtil.setLogin(0);
        EntIdentity.UserNobleInfo.level = 0;
        MedalCenter.getInstance().setChatMedal("100", MedalConfig.MedalType.truelove, null);
    }

    /**
     * Builds one entry of a noble shout broadcast under the NobleChatMsgBc keys: the nick, the
     * message, and an mdata string that carries the noble value.
     */
    private static Map<Uint32, String> shout(String nick, String msg, String noble) {
        // Makes a little-endian buffer that starts with an int 1. The 64 bytes fit 4 + (2+5) +
        // (2+n) only while the noble value n is at most 51 bytes; past that, put throws
        // BufferOverflowException.
        ByteBuffer mdata = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(1);
        // Writes two length-prefixed strings: the key "noble" and then its value. The short prefix
        // is the char count, which equals the byte count only for ASCII values like the ones used
        // here.
        for (String s : new String[]{"noble", noble}) {
            mdata.putShort((short) s.length()).put(s.getBytes(StandardCharsets.UTF_8));
        }
        Map<Uint32, String> map = new HashMap<>();
        map.put(NobleProtocol.NobleChatMsgBc.NICK, nick);
        map.put(NobleProtocol.NobleChatMsgBc.MSG, msg);
        // Only the bytes up to position() go into the string, not the unused zero tail of the
        // array.
        map.put(NobleProtocol.NobleChatMsgBc.MDATAKEY, new String(mdata.array(), 0, mdata.position(), StandardCharsets.UTF_8));
        return map;
    }

    /**
     * Runs the text through the check callback the module registered. The returned ChatMsgInfo
     * carries shouldSend and msgToSend.
     */
    private ChatMsgInfo check(String text) {
        return chatCore.getChatMsgCheckCallBack().getCheckedMsg(new ChatMsgInfo(text));
    }

    /**
     * Works only when the icon's drawable is a GradientDrawable, and returns its color for the
     * default state.
     */
    private static int colorOf(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void startRegistersWithTheCoreAndJoiningStartsAgain() {
        // Start registers four callbacks, turns on the tip window, puts the noble emotion filter
        // first and resets the task core once.
        assertTrue(chatCore.getImeForbiddenCheckCallBack() != null && chatCore.getNobleIconEntraceCallBack() != null
                && chatCore.getChatMsgCheckCallBack() != null && chatCore.getNormalEmoIconCheckedCallBack() != null);
        assertTrue(NobleChatEmotionTipWindow.isUse);
        assertTrue(RichTextManager.getInstance().getFilters().get(0) instanceof NobleEmotionFilter);
        TaskCoreImpl task = (TaskCoreImpl) ICoreManagerBase.getCore(ITaskCore.class);
        // There is exactly one reset, from the single start in setUp. No uid is queried because
        // setUp cleared the scene.
        assertEquals(1, task.getResetCount());
        assertTrue(task.getQueriedUids().isEmpty());

        // With the entertainment scene set, joining a channel starts the module again, and this
        // time it queries the logged-in uid 100.
        ViewingRoomProcessor.getInstance().setCurrentScene(Scene.ENTERTAINMENT);
        ((ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore()).joinChannel(new ChannelInfo());
        assertEquals(Collections.singletonList(100L), task.getQueriedUids());
    }

    @Test
    public void nobleEmotionEntryAndGuide() {
        // The entry is a ViewGroup whose first child is the icon whose color is checked.
        ViewGroup entry = (ViewGroup) chatCore.getNobleIconEntraceCallBack().getNobleIconEntraceCallBack();
        ImageView icon = (ImageView) entry.getChildAt(0);
        // Clicking the entry unchecks the normal emoticon icon, sets the icon to the first color
        // and reports a Hiido event labelled "0026".
        entry.performClick();
        assertFalse(chatCore.isNormalEmotionIconChecked());
        assertEquals(0xFFF9BA17, colorOf(icon));
        List<HiidoStatisticCoreImpl.Event> events =
                ((HiidoStatisticCoreImpl) ICoreManagerBase.getCore(IHiidoStatisticCore.class)).getEvents();
        assertEquals("0026", events.get(0).label);

        CompoundButton.OnCheckedChangeListener normal =
                chatCore.getNormalEmoIconCheckedCallBack().getNormalEmoIconCheckedChangedListener();
        // Checking the normal emoticon icon turns the entry icon to the second color. Unchecking
        // it again leaves NOBLEEMOTION among the core's rich text features.
        normal.onCheckedChanged(null, true);
        assertEquals(0xFFB0B0B0, colorOf(icon));
        normal.onCheckedChanged(null, false);
        assertTrue(chatCore.getRichTextFeatures().contains(RichTextManager.Feature.NOBLEEMOTION));

        // The first IME check allows the keyboard and offers NobleEmotionGuide as the tip.
        assertTrue(chatCore.getImeForbiddenCheckCallBack().isAllowImeShow());
        assertTrue(chatCore.getNobleIconTipCallBack().getNobleIconTipFragment() instanceof NobleEmotionGuide);
        // Its return value is ignored because only the call counts. After this second call no tip
        // fragment is offered, so the guide shows once.
        chatCore.getImeForbiddenCheckCallBack().isAllowImeShow();
        assertNull(chatCore.getNobleIconTipCallBack().getNobleIconTipFragment());
    }

    @Test
    public void disposeTakesEveryCallbackOffTheCore() {
        // Disposes here so the four callbacks can be checked as null. tearDown then disposes a
        // second time.
        module.onDispose();

        assertTrue(chatCore.getImeForbiddenCheckCallBack() == null && chatCore.getNobleIconEntraceCallBack() == null
                && chatCore.getChatMsgCheckCallBack() == null && chatCore.getNormalEmoIconCheckedCallBack() == null);
    }

    @Test
    public void onlyNobleShoutsCrossTheEntertainmentRoomsDanmuView() {
        // The module is unbound first, so it does not handle the broadcasts posted below. tearDown
        // unbinds it again.
        module.onEventUnBind();
        // Starts the room with the entertainment template. The danmu component's view is then
        // looked up by the tag of its class name.
        ActivityController<LiveTemplateActivity> room = Robolectric.buildActivity(LiveTemplateActivity.class,
                new Intent().putExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, "entertainment")).setup();
        ViewGroup danmus = (ViewGroup) room.get().getSupportFragmentManager()
                .findFragmentByTag(LiveChannelDanMuComponent.class.getName()).getView();

        // Ann's shout has noble value "3" and Bob's has "0". Only Ann's crosses the view, so a
        // noble value of "0" is left out.
        RxBus.getDefault().post(new IEntIdentityClient_onNobleChatMsgBcForVideo_EventArgs(
                Arrays.asList(shout("Ann", "hi all", "3"), shout("Bob", "hey", "0"))));
        // A common-chat broadcast with a null list adds nothing to the danmu view.
        RxBus.getDefault().post(new IEntIdentityClient_onNobleChatMsgBcForCommonChat_EventArgs(null));

        assertEquals(1, danmus.getChildCount());
        // The text is the nick, a full-width colon and then the message.
        assertEquals("Ann：hi all", ((TextView) danmus.getChildAt(0)).getText().toString());
        // After the crossing time plus a 100 ms margin, the view has been removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveChannelDanMuComponent.CROSSING_MILLIS + 100));
        assertEquals(0, danmus.getChildCount());
        // Destroys the room so its components stop with this test.
        room.destroy();
    }

    @Test
    public void longShoutIsRefusedAndShortOneGoesOutAsNobleShout() {
        // Turns on the shout check state and gives the channel video; both are set before any text
        // is checked.
        chatCore.setHanHuaChkState(true);
        ((MediaCoreImpl) ICoreManagerBase.getMediaCore()).setChannelHasVideo(true);
        EntIdentityCoreImpl identity = (EntIdentityCoreImpl) ICoreManagerBase.getCore(IEntIdentityCore.class);

        // Nine characters are over the limit named in the toast, so the shout is refused and
        // nothing reaches the identity core.
        assertFalse(check("123456789").shouldSend);
        assertEquals("超过8字限制", ShadowToast.getTextOfLatestToast());
        assertTrue(identity.getSent().isEmpty());

        // Five characters pass. shouldSend stays false because the text goes out through the
        // identity core as a shout for uid 100 instead.
        assertFalse(check("hello").shouldSend);
        assertEquals(1, identity.getSent().size());
        assertEquals("hello", identity.getSent().get(0).msg);
        assertEquals(100, identity.getSent().get(0).uid);
    }

    @Test
    public void sendResultShowsTheToastOfItsCode() {
        // The toasts for a failed result, indexed by error code 0 to 4.
        String[] toasts = {"禁止喊话", "发言带5个数字，涉嫌为广告", "非贵族，不能喊话", "喊话次数已经用完", "服务器出错"};
        for (int error = 0; error < toasts.length; error++) {
            // A first argument of 1 with the loop's error code and an empty extra map picks
            // toasts[error].
            RxBus.getDefault().post(new IEntIdentityClient_nobleChatSendResult_EventArgs(1, error, new HashMap<>()));
            assertEquals(toasts[error], ShadowToast.getTextOfLatestToast());
        }
        // A result of 0 with a remaining count of "4" in the extra map gives the remaining-count
        // toast.
        Map<Uint32, String> extra = Collections.singletonMap(NobleProtocol.NobleChatRsp.NOBLE_CHAT_REMAIN, "4");
        RxBus.getDefault().post(new IEntIdentityClient_nobleChatSendResult_EventArgs(0, 0, extra));
        assertEquals("剩余喊话次数：4，最多输入0个字符", ShadowToast.getTextOfLatestToast());

        List<HiidoStatisticCoreImpl.Event> events =
                ((HiidoStatisticCoreImpl) ICoreManagerBase.getCore(IHiidoStatisticCore.class)).getEvents();
        // Six posts give six events, and the last one, from the result-0 post, is labelled "0038".
        assertEquals(6, events.size());
        assertEquals("0038", events.get(5).label);
    }

    @Test
    public void checkedMessageXmlCarriesTheUsersMedals() {
        // Noble level 3, truelove medal "2" for uid "100", and one chat medal named club under the
        // key fans.
        EntIdentity.UserNobleInfo.level = 3;
        MedalCenter.getInstance().setChatMedal("100", MedalConfig.MedalType.truelove, "2");
        ((ChannelLinkApiImpl) CoreApiManager.getInstance().getApi(ChannelLinkApi.class)).setChatMedals(
                Collections.singletonMap("fans",
                        Collections.singletonList(new ChatMedalInfo(Collections.singletonMap("name", "club")))));

        // The medals follow the text in this order: noble, then truelove, then each chat medal as
        // a cm element with its key and fields.
        assertEquals("<msg uid=\"100\"><txt data=\"hi\"/><medal t=\"noble\" v=\"3\"/><medal t=\"truelove\" v=\"2\"/>"
                + "<cm k=\"fans\" name=\"club\"/></msg>", check("hi").msgToSend);

        // In a FRIEND channel, the truelove medal is dropped from the message.
        ChannelInfo friend = new ChannelInfo();
        friend.channelType = ChannelInfo.ChannelType.FRIEND;
        ((ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore()).joinChannel(friend);
        assertFalse(check("hi").msgToSend.contains("truelove"));
    }
}
