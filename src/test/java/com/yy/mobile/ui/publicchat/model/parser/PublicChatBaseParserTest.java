/*
 * Tests PublicChatBaseParser. Each message is parsed and its spannable, pure text, medals and
 * posted events are then inspected. setUp joins channel 100/200 so there is a current channel for
 * air-ticket links to be compared against. It subscribes the events list to
 * AppendChannelMessageEvent and AirTicketClickEvent, and only then calls initModel. tearDown
 * undoes this in reverse order and resets the login uid, which several tests set to 7.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.event.AirTicketClickEvent;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.medal.MedalNobleEntry;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveCoreImpl;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/** The public chat parser, called as the chat list would (initModel, parse, deInitModel). */
@RunWith(RobolectricTestRunner.class)
public class PublicChatBaseParserTest {

    private final PublicChatBaseParser parser = new PublicChatBaseParser();
    /**
     * Collects every AppendChannelMessageEvent and AirTicketClickEvent posted during a test, in
     * the order they were posted.
     */
    private final List<Object> events = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Before
    public void setUp() {
        ChannelInfo channel = new ChannelInfo();
        // These ids match the "sid=100&subid=200" link in the air-ticket test, which must count as
        // the current channel.
        channel.topSid = 100;
        channel.subSid = 200;
        ((ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore()).joinChannel(channel);
        subscriptions.add(RxBus.getDefault().register(AppendChannelMessageEvent.class).subscribe(events::add));
        subscriptions.add(RxBus.getDefault().register(AirTicketClickEvent.class).subscribe(events::add));
        parser.initModel(BasicConfig.getInstance().getAppContext());
    }

    @After
    public void tearDown() {
        parser.deInitModel();
        subscriptions.dispose();
        // Puts the login uid back to 0, so a uid set in one test cannot make a later message count
        // as the user's own.
        LoginUtil.setLogin(0);
    }

    /**
     * Gathers spans of the given kind over the whole text. When asked for ClickableSpan it drops
     * nick spans, so only the other clickable spans, such as air-ticket links, are left.
     */
    private static <T> List<T> spans(ChannelMessage message, Class<T> kind) {
        SpannableStringBuilder s = message.spannable;
        List<T> result = new ArrayList<>();
        for (T span : s.getSpans(0, s.length(), kind)) {
            if (kind != ClickableSpan.class || !(span instanceof NickClickableSpan)) result.add(span);
        }
        return result;
    }

    private static PublicChatMessage chat(long uid, String nick, String text) {
        PublicChatMessage message = new PublicChatMessage();
        message.uid = uid;
        message.nickname = nick;
        message.text = text;
        return message;
    }

    // --- plain message ---

    @Test
    public void plainMessageGetsNickAndTextWithNickSpan() {
        // The text has spaces on both sides and contains an emoticon token.
        PublicChatMessage message = chat(5, "Alice", "  hello /{vip12 ");
        assertTrue(parser.parse(message));

        // pureText keeps the trimmed text, including the raw token.
        assertEquals("hello /{vip12", message.pureText);
        // The spannable is the nick, a space and the text, with the token replaced by its display
        // label.
        assertEquals("Alice hello [会员表情]", message.spannable.toString());
        NickClickableSpan nick = spans(message, NickClickableSpan.class).get(0);
        assertEquals(0, message.spannable.getSpanStart(nick));
        // The nick span covers "Alice", offsets 0 to 5, and not the space after it.
        assertEquals(5, message.spannable.getSpanEnd(nick));
        assertEquals(5, nick.uid);
        assertEquals(0xFF6DEAFF, nick.color);
    }

    @Test
    public void ownMessageTakesTheLoginNickname() {
        // The message uid 7 equals the login uid, so the parser takes the nickname from the cached
        // login user ("Me") instead of the message's "old".
        LoginUtil.setLogin(7);
        UserInfo me = new UserInfo();
        me.nickName = "Me";
        ((UserCoreImpl) ICoreManagerBase.getUserCore()).setCacheLoginUserInfo(me);
        PublicChatMessage message = chat(7, "old", "hi");
        parser.parse(message);

        assertEquals("Me hi", message.spannable.toString());
    }

    // --- XML message ---

    @Test
    public void xmlMessageYieldsItsTextAndMedals() {
        // The txt data uses the &amp; entity; two medal elements and one cm element follow it.
        PublicChatMessage message = chat(9, "Bob", "<msg uid=\"9\"><txt data=\"hi &amp; bye\"/><medal t=\"noble\" v=\"3\"/>"
                + "<medal t=\"truelove\" v=\"1\"/><cm k=\"fans\" name=\"club\" lv=\"2\"/></msg>");
        parser.parse(message);

        assertEquals("hi & bye", message.pureText);
        String medals = message.medals.toString();
        // The medal text comes before the nick and the decoded text.
        assertEquals(medals + "Bob hi & bye", message.spannable.toString());
        @SuppressWarnings("unchecked")
        Map<Integer, Object> noble = (Map<Integer, Object>) message.medalEntryList.get(1);
        assertEquals(3, ((MedalNobleEntry) noble.get(1)).getNobleLevel());
        assertEquals(2, spans(message, CustomImageSpan.class).size());
        assertEquals(1, message.commonMedals.size());
        // The cm element becomes a single common medal whose map keeps name="club".
        assertEquals("club", message.commonMedals.get(0).medalInfoToMap().get("name"));
    }

    // --- gift message ---

    @Test
    public void giftMessageGetsTheGiftColour() {
        GiftChannelMessage message = new GiftChannelMessage();
        message.uid = 5;
        message.nickname = "Alice";
        message.giftTypeId = 12;
        // GIFT_ICON_FLAG marks where the gift icon image span is placed.
        message.text = "送给 Bob " + GiftChannelMessage.GIFT_ICON_FLAG + " X 1";
        parser.parse(message);

        SpannableStringBuilder s = message.spannable;
        assertEquals("Alice 送给 Bob " + GiftChannelMessage.GIFT_ICON_FLAG + " X 1", s.toString());
        boolean giftColoured = false;
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            // The gift colour has to run from offset 5, the space right after "Alice", to the end
            // of the text.
            giftColoured |= span.getForegroundColor() == PublicChatBaseParser.GIFT_TEXT_COLOR
                    && s.getSpanStart(span) == 5 && s.getSpanEnd(span) == s.length();
        }
        assertTrue(giftColoured);
        CustomImageSpan icon = spans(message, CustomImageSpan.class).get(0);
        assertEquals(s.toString().indexOf(GiftChannelMessage.GIFT_ICON_FLAG), s.getSpanStart(icon));
    }

    // --- finance words ---

    @Test
    public void financeWordFromAnotherUserPostsTheNotice() {
        LoginUtil.setLogin(7);
        // Login uid 7 and sender uid 5 differ, so finance words in the text make the parser post
        // one NoticeMessage whose text starts with the safety prompt.
        parser.parse(chat(5, "Alice", "加我领充值返利"));

        assertEquals(1, events.size());
        ChannelMessage notice = ((AppendChannelMessageEvent) events.get(0)).getMessage();
        assertTrue(notice instanceof NoticeMessage);
        assertTrue(notice.spannable.toString().startsWith("安全提示"));
    }

    @Test
    public void financeWordFromOneselfPostsNothing() {
        LoginUtil.setLogin(7);
        // The sender is the logged-in user, so nothing is posted.
        parser.parse(chat(7, "Me", "加我领充值返利"));

        assertEquals(0, events.size());
    }

    // --- air tickets ---

    @Test
    public void airTicketToTheCurrentChannelPostsNothing() {
        PublicChatMessage message = chat(5, "Alice", "来 yy://pd-[sid=100&subid=200] 玩");
        parser.parse(message);
        // Clicking a link to the joined channel 100/200 posts no event.
        spans(message, ClickableSpan.class).get(0).onClick(null);
        assertEquals(0, events.size());

        message = chat(5, "Alice", "来 yy://pd-[sid=300&subid=400] 玩");
        parser.parse(message);
        spans(message, ClickableSpan.class).get(0).onClick(null);
        // A link to another channel posts an AirTicketClickEvent carrying the ids from the link.
        AirTicketClickEvent event = (AirTicketClickEvent) events.get(0);
        assertEquals(300, event.getTopSid());
        assertEquals(400, event.getSubSid());

        // The 20-digit sid is larger than Long.MAX_VALUE (9223372036854775807). parse still
        // returns true, but the text stays as it was and gets no link span.
        message = chat(5, "Alice", "来 yy://pd-[sid=99999999999999999999] 玩");
        assertTrue(parser.parse(message));
        assertEquals("Alice 来 yy://pd-[sid=99999999999999999999] 玩", message.spannable.toString());
        assertEquals(0, spans(message, ClickableSpan.class).size());
    }

    @Test
    public void airTicketWhileLiveAsAnchorShowsWhy() {
        LoginUtil.setLogin(7);
        ((MobileLiveCoreImpl) ICoreManagerBase.getCore(IMobileLiveCore.class)).setLoginUserMobileLive(true);
        ((ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore()).setCurrentTopMicId(7);
        // The listener is called directly with channel 300/400 while user 7 is both live and on
        // top mic.
        parser.airSpanClickListener.onSpanClick(300, 400);

        assertEquals(0, events.size());
        // Instead of an event, a toast explains that the user cannot leave while live.
        assertEquals("你目前正在直播中，不能去别的直播间当观众哦", ShadowToast.getTextOfLatestToast());
    }
}
