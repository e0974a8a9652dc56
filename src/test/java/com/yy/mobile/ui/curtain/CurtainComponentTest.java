/*
 * Hosts a CurtainComponent in a Robolectric activity and drives it with Play objects that append
 * each callback to a shared log. Tests request and end plays through the activity, then poll with
 * await until the log or a container reaches the expected state, because plays are picked on a
 * worker thread. The checks cover priority order within one level, plays that refuse to start, a
 * maximum play time, a recreated component that leaves ended plays alone, and a bannerv2 banner
 * shown through a template's banner play.
 */
package com.yy.mobile.ui.curtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.bannerv2.BannerBroadcastReceiver;
import com.yy.mobile.ui.bannerv2.BannerCurtainPlay;
import com.yy.mobile.ui.bannerv2.BannerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;

/** Curtain queue: plays of a level one after the other, and bannerv2 banners through it. */
@RunWith(RobolectricTestRunner.class)
public class CurtainComponentTest {
    private ActivityController<FragmentActivity> activity;
    private CurtainComponent curtain;
    /**
     * A thread-safe list, because callbacks may be appended while await reads the list from the
     * test thread.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        curtain = new CurtainComponent();
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, curtain).commitNow();
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    /** Runs the main looper until cond holds (the master picks plays on a worker thread). */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        // Allows five seconds of wall-clock time. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round runs main-looper work and then sleeps 10 ms so the worker thread can pick
            // the next play.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void awaitLog(String... entries) throws InterruptedException {
        // Waits only for the count, then compares the whole list, so entries in the wrong order or
        // an extra entry still fail.
        await(() -> log.size() >= entries.length);
        assertEquals(Arrays.asList(entries), log);
    }

    /**
     * Logs each ICurtainPlay callback with its name and keeps the container it was started in.
     * Tests set canPlay and maxTime before requesting the play.
     */
    private class Play implements ICurtainPlay {
        final String name;
        final PlayLevel level;
        final int priority;
        boolean canPlay = true;
        /**
         * Stays -1 unless a test sets it; only maxPlayTimeEndsThePlay gives it a positive value.
         */
        int maxTime = -1;
        FrameLayout container;

        Play(String name, PlayLevel level, int priority) {
            this.name = name;
            this.level = level;
            this.priority = priority;
        }

        @Override public String name() { return name; }
        @Override public PlayLevel playOnLevelNumber() { return level; }
        @Override public int getPriority() { return priority; }
        @Override public boolean canPlay() { return canPlay; }
        @Override public int maxPlayTime() { return maxTime; }
        @Override public void startPlay(FrameLayout container) { this.container = container; log.add("start " + name); }
        @Override public void endPlay() { log.add("end " + name); }
        @Override public void endPlayWithCanNotPlay() { log.add("cannot " + name); }
        @Override public void endPlayWithPlayDurationOfTimeOut() { log.add("timeout " + name); }
    }

    @Test
    public void playsOfOneLevelRunOneAfterTheOtherInPriorityOrder() throws Exception {
        // Priorities 0, 2 and 1 on the TOP level. first starts at once because the level is empty.
        Play first = new Play("first", ICurtainPlay.PlayLevel.TOP, 0);
        Play low = new Play("low", ICurtainPlay.PlayLevel.TOP, 2);
        Play high = new Play("high", ICurtainPlay.PlayLevel.TOP, 1);
        first.requestSelfPlay(activity.get());
        awaitLog("start first");
        // TOP plays go into the level-one container, which is made visible.
        assertEquals(R.id.fl_curtain_level_one, first.container.getId());
        assertEquals(View.VISIBLE, first.container.getVisibility());
        // Both requests queue behind first. When first ends, high (priority 1) starts before low
        // (priority 2), so the smaller number plays first.
        low.requestSelfPlay(activity.get());
        high.requestSelfPlay(activity.get());
        first.requestSelfPlayEnd(activity.get());
        awaitLog("start first", "end first", "start high");
        high.requestSelfPlayEnd(activity.get());
        awaitLog("start first", "end first", "start high", "end high", "start low");
    }

    @Test
    public void playThatCannotPlayIsEndedUnplayed() throws Exception {
        Play blocked = new Play("blocked", ICurtainPlay.PlayLevel.MIDDLE, 0);
        // With canPlay false, the play gets endPlayWithCanNotPlay instead of startPlay, and next
        // starts after it.
        blocked.canPlay = false;
        blocked.requestSelfPlay(activity.get());
        new Play("next", ICurtainPlay.PlayLevel.MIDDLE, 1).requestSelfPlay(activity.get());
        awaitLog("cannot blocked", "start next");
    }

    @Test
    public void maxPlayTimeEndsThePlay() throws Exception {
        Play play = new Play("short", ICurtainPlay.PlayLevel.BOTTOM, 1);
        // A maxPlayTime of 1 makes the play end by itself, with the timeout callback logged before
        // endPlay.
        play.maxTime = 1;
        play.requestSelfPlay(activity.get());
        awaitLog("start short");
        awaitLog("start short", "timeout short", "end short");
    }

    @Test
    public void recreatedComponentDoesNotStartAnEndedPlayAgain() throws Exception {
        Play play = new Play("once", ICurtainPlay.PlayLevel.TOP, 0);
        play.requestSelfPlay(activity.get());
        awaitLog("start once");
        play.requestSelfPlayEnd(activity.get());
        // Replaces the component with a new one after the play has ended. Idling then leaves the
        // log unchanged, so the new component does not start the play again.
        activity.get().getSupportFragmentManager().beginTransaction()
                .remove(curtain).add(android.R.id.content, new CurtainComponent()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start once", "end once"), log);
    }

    /** A template's banner play, as a template would extend it. */
    public static class TemplateBannerPlay extends BannerCurtainPlay {
        @Override
        public boolean isAudience() {
            return true;
        }

        /**
         * An empty Flowable, so the only banner comes from postBanner in the test.
         */
        @Override
        public Flowable<BannerInfo> getBannerInfoBroadcast() {
            return Flowable.empty();
        }
    }

    @Test
    public void postedBannerIsShownInTheBannerContainer() throws Exception {
        // Adds the banner play as a fragment with the tag "banner" and no container view.
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(new TemplateBannerPlay(), "banner").commitNow();
        BannerInfo info = new BannerInfo();
        info.setAlign(1);
        // The font tag only colors the name, so the text view reads "Alice开通了守护".
        info.setContent("<font color=\"#FFFF5E\">Alice</font>开通了守护");
        // Posts through the receiver tied to this activity.
        BannerBroadcastReceiver.Companion.get(activity.get()).postBanner(info);

        // Banners go into the banner-level container rather than one of the numbered levels.
        FrameLayout container = curtain.getView().findViewById(R.id.fl_curtain_level_banner);
        await(() -> container.getChildCount() == 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView text = container.getChildAt(0).findViewById(R.id.marquee_text_view);
        assertEquals("Alice开通了守护", text.getText().toString());
        // Seven seconds of looper time is enough for the banner to be taken down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, container.getChildCount());
    }
}
