/*
 * Joins channel 100/200, adds a BannerInfoComponent to an activity and feeds banners through its
 * presenter. Each check reads the marquee text of the single view the strip may hold. The tests
 * cover the text for each streamer type, the wait before the next queued banner, skipping banners
 * for another channel, dropping unknown types without blocking the queue, and the banner ending
 * when another channel is joined.
 */
package com.yy.mobile.ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCoreImpl;
import com.yymobile.core.channel.ChannelInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Banner strip: one banner at a time from the presenter's queue, in the current channel only. */
@RunWith(RobolectricTestRunner.class)
public class BannerInfoComponentTest {
    private ActivityController<FragmentActivity> activity;
    private BannerInfoComponent component;

    @Before
    public void setUp() {
        // Joins before the component exists, so banners are matched against top sid 100 and sub
        // sid 200.
        link().joinChannel(channel(100, 200));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        component = new BannerInfoComponent();
        // commitNow adds the fragment at once, so its presenter and layout root exist when the
        // tests start.
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, component).commitNow();
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    private static ChannelLinkCoreImpl link() {
        return (ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore();
    }

    private static ChannelInfo channel(long top, long sub) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = top;
        info.subSid = sub;
        return info;
    }

    private static BannerInfo banner(int type, long sid, long ssid, int align) {
        BannerInfo info = new BannerInfo();
        info.streamerType = type;
        info.sid = sid;
        info.ssid = ssid;
        info.align = align;
        // User and anchor names are Base64 with NO_WRAP and show decoded, while fansClub is plain
        // text.
        info.userName = Base64.encodeToString("Alice".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        info.anchorName = Base64.encodeToString("Bob".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        info.fansClub = "Fans";
        return info;
    }

    private void add(BannerInfo info) {
        component.getPresenter().addBannerInfo(info);
    }

    /** Text of the banner in the strip, null when none shows. */
    private String shown() {
        // Runs queued main-looper work so that a banner just added is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout root = component.getBannerLayoutRoot();
        // Fails if the strip ever holds more than one banner view at a read.
        assertTrue(root.getChildCount() <= 1);
        return root.getChildCount() == 0 ? null
                : ((TextView) root.getChildAt(0).findViewById(R.id.marquee_text_view)).getText().toString();
    }

    @Test
    public void bannerOfCurrentChannelShowsItsTextThenTheNextOne() {
        add(banner(1, 100, 200, 1));
        // The type 0 banner waits in the queue behind the type 1 banner.
        add(banner(0, 100, 200, 0));
        assertEquals("Alice成为Bob的守护天使", shown());
        // After 1000 ms, the next-banner delay and a further 600 ms, the type 0 banner has
        // replaced the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 + BannerConstants.DELAY_TIME_SHOW_NEXT_RUNNABLE + 600));
        assertEquals("Alice为主播开通了守护，与主播情意绵绵", shown());
    }

    @Test
    public void bannerOfAnotherChannelIsSkippedToTheNext() {
        // The type 2 banner for channel 999/999 shows nothing. The type 5 banner in the current
        // channel then shows at once, built from fansClub and anchorName.
        add(banner(2, 999, 999, 1));
        add(banner(5, 100, 200, 2));
        assertEquals("Fans为Bob助力", shown());
    }

    @Test
    public void unknownTypeIsIgnored() {
        // Type 42 has no text and leaves the strip empty, yet the next banner added still shows.
        add(banner(42, 100, 200, 1));
        assertNull(shown());
        add(banner(1, 100, 200, 1));
        assertEquals("Alice成为Bob的守护天使", shown());
    }

    @Test
    public void joiningAnotherChannelEndsTheBanner() {
        add(banner(1, 100, 200, 1));
        // Two seconds into the banner, joining 300/400 removes it within one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        link().joinChannel(channel(300, 400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown());
    }
}
