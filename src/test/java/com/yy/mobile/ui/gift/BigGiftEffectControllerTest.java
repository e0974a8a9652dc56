/*
 * Runs a BigGiftEffectController on a RelativeLayout of a Robolectric activity under
 * HostApplication, and follows a paid gift broadcast to what it starts. publishConfig writes a
 * gift config whose URLs point at zip files the test writes into a cache folder. send posts a gift
 * on the plug-in bus. Each test then waits for the player, banners, queued entities, unzipped
 * files or login dialogs. Files appear only as real time passes, so the helpers alternate idling
 * the main looper with real sleeps. Queue managers, phone type and login are static and are reset
 * after each test.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onPaidGiftSendBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.host.HostApplication;
import com.yy.mobile.ui.gift.BigGift.BigGiftEffectTextureView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApiImpl;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftConfigServer;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.GiftProtocol;
import com.yymobile.core.gift.IGiftCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.disposables.Disposable;

/** Big gift effects, from the broadcast on the plug-in bus to the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BigGiftEffectControllerTest {

    /**
     * Gift type ids, each given its own kind of entry in publishConfig. ROCKET gets a big gift
     * zip, CROWN a noble map keyed by count, SAKURA a turntable URL, BROKEN a big gift URL to a
     * file the test never writes, and FRAMES a frame zip.
     */
    private static final int ROCKET = 20;
    private static final int CROWN = 30;
    private static final int SAKURA = 40;
    private static final int BROKEN = 50;
    private static final int FRAMES = 60;

    /**
     * JUnit makes a new controller for each test; deInit in tearDown stops it.
     */
    private final BigGiftEffectController controller = new BigGiftEffectController();
    private RelativeLayout layout;
    /**
     * Folder under the cache dir that holds the zips the config points at through file URIs.
     */
    private File server;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        server = new File(activity.getCacheDir(), "server");
        server.mkdirs();
        // Gives the controller the activity and layout before any gift is sent. Players and
        // banners are then searched for under this layout.
        controller.setViewInfo(activity, layout);
    }

    @After
    public void tearDown() {
        // Restores the phone type that nothingPlaysOnAnotherPhoneType changes.
        BasicConfig.getInstance().phoneType = BasicConfig.PHONE_TYPE_PHONE;
        LoginUtil.setLogin(0);
        // Destroys both named queue managers so that entities still queued do not reach the next
        // test.
        QueueFactory.destroyQueueManager("ballon_biggift");
        QueueFactory.destroyQueueManager("hot_ball_tag");
        // framesUnzippedAfterDeInitStartNothing has already called deInit once, so this second
        // call must be tolerated.
        controller.deInit();
    }

    @Test
    public void bigGiftReachesThePlayerThroughTheQueue() throws Exception {
        // The rocket zip holds one entry named after its type, 20.a2m.
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        send(ROCKET, 1);

        // Waits until a player in the layout has a loaded path and Alice's banner is visible.
        Y2APlayer player = waitFor(() -> {
            Y2APlayer p = find(layout, Y2APlayer.class);
            return p != null && p.getLoadedPath() != null && bannerOf("Alice") != null ? p : null;
        });
        File effectDir = BasicConfig.getInstance().getBigGiftEffectDir();
        // The zip is kept in the effect dir and unpacked into a folder named by type, so the
        // player loads effectDir/20/20.a2m.
        assertTrue(new File(effectDir, "rocket.zip").isFile());
        assertEquals(new File(effectDir, ROCKET + "/" + ROCKET + ".a2m").getPath(), player.getLoadedPath());
        assertTrue(player.isPlaying());
        // The banner shows a TextView whose text carries the configured gift name, Rocket.
        assertNotNull(find(bannerOf("Alice"), TextView.class, "送 Rocket"));
    }

    @Test
    public void nothingPlaysOnAnotherPhoneType() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        // Phone type 1 instead of PHONE_TYPE_PHONE keeps the gift from being downloaded or played.
        BasicConfig.getInstance().phoneType = 1;
        send(ROCKET, 1);

        // About 200 ms of real time with the looper idled each round, giving any download or
        // player a chance to appear before the checks.
        for (int i = 0; i < 20; i++) {
            idle(10);
        }
        assertNull(find(layout, Y2APlayer.class));
        assertFalse(new File(BasicConfig.getInstance().getBigGiftEffectDir(), "rocket.zip").exists());
    }

    /** The effects the queue hands on, each after the delay of the one before, after sending type x num. */
    private List<Entity> queued(int type, int num) {
        List<Entity> executed = new ArrayList<>();
        // Collects each Entity the queue executes, from the plug-in bus rather than the default
        // RxBus.
        Disposable d = EventApi.getPluginBus("plugin_pluginunionlive").register(IQueueClient_onExecute_EventArgs.class)
                .subscribe(e -> executed.add((Entity) e.mMessage.object));
        send(type, num);
        // Fifteen seconds of looper time lets the queue hand on every effect, each after the
        // previous one's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        d.dispose();
        return executed;
    }

    @Test
    public void nobleGiftOfTenGetsTypePlusTenThousand() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        // Crown sent ten times gives one effect of type 30 + 10000 = 10030, marked NobleGift, with
        // the URL stored under key "10".
        List<Entity> executed = queued(CROWN, 10);

        assertEquals(1, executed.size());
        GiftConfigParser.BigGiftInfo info = executed.get(0).bigGiftInfo;
        assertEquals(CROWN + 10000, info.type);
        assertEquals(GiftConfigParser.BigGiftInfo.GiftType.NobleGift, info.giftType);
        assertEquals("file:/crown10.zip", info.mobileSvgUrl);
    }

    @Test
    public void turntableGiftQueuesOneEffectPerGiftSent() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        // Three Sakura gifts give three effects, each a CherryBlossomsGift with the turntable URL.
        List<Entity> executed = queued(SAKURA, 3);

        assertEquals(3, executed.size());
        assertEquals(GiftConfigParser.BigGiftInfo.GiftType.CherryBlossomsGift, executed.get(2).bigGiftInfo.giftType);
        assertEquals("file:/sakura.zip", executed.get(2).bigGiftInfo.mobileSvgUrl);
    }

    @Test
    public void leavingTheChannelClearsWaitingEffects() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        // Three rockets are sent; the first plays and, after 2 s more, the other two wait in
        // animationLinkedList.
        send(ROCKET, 1);
        send(ROCKET, 1);
        send(ROCKET, 1);
        Y2APlayer player = waitFor(() -> {
            Y2APlayer p = find(layout, Y2APlayer.class);
            return p != null && p.isPlaying() ? p : null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, controller.animationLinkedList.size());

        // The leave-channel event goes on the default RxBus. With no idling, it has emptied the
        // waiting list and stopped the player.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));

        assertTrue(controller.animationLinkedList.isEmpty());
        assertFalse(player.isPlaying());
    }

    @Test
    public void aFailedDownloadHandsOnToTheGiftWaitingBehindIt() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        send(ROCKET, 1);
        Y2APlayer player = waitFor(() -> {
            Y2APlayer p = find(layout, Y2APlayer.class);
            return p != null && p.isPlaying() ? p : null;
        });
        // With one rocket playing, a gift whose zip does not exist and then another rocket queue
        // behind it.
        send(BROKEN, 1);
        send(ROCKET, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s, both are still waiting.
        assertEquals(2, controller.animationLinkedList.size());

        // Within 2 s more, the failed download gives way: the list empties and the player is
        // playing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(() -> controller.animationLinkedList.isEmpty() && player.isPlaying() ? player : null);
    }

    @Test
    public void framesUnzippedAfterDeInitStartNothing() throws Exception {
        // The FRAMES entry uses mobileUrl with a frame flag, and its zip holds 60/000.png.
        publishConfig(zip("frames.zip", FRAMES + "/000.png"));
        send(FRAMES, 1);
        // Runs main-looper tasks one at a time so the loop stops as soon as the texture view is
        // added, before any later task runs.
        while (find(layout, BigGiftEffectTextureView.class) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to INIT_ZIP, which starts the download
        }
        // Calls deInit right after the download has started.
        controller.deInit();

        // Frames are unzipped into filesDir/60/000.png, not into the big gift effect dir.
        File frame = new File(layout.getContext().getFilesDir(), FRAMES + "/000.png");
        waitFor(() -> frame.isFile() ? frame : null);
        // More idling so any work queued after the unzip runs. None of that work may log under the
        // SafeDispatchHandler tag.
        idle(200);
        idle(0);
        assertEquals(0, ShadowLog.getLogsForTag("SafeDispatchHandler").size());
    }

    @Test
    public void zipEntryLeavingTheFolderIsRefused() throws Exception {
        // The zip adds an entry whose name climbs out of the target folder with ../.
        publishConfig(zip("rocket.zip", ROCKET + ".a2m", "../evil.a2m"));
        send(ROCKET, 1);

        Y2APlayer player = waitFor(() -> {
            Y2APlayer p = find(layout, Y2APlayer.class);
            return p != null && p.getLastLoadRequest() != null ? p : null;
        });
        // Unpacked into effectDir/20, ../evil.a2m would land at effectDir/evil.a2m, which must not
        // exist. The player was asked to load but loaded nothing, and no banner shows.
        assertNull(player.getLoadedPath());
        assertFalse(new File(BasicConfig.getInstance().getBigGiftEffectDir(), "evil.a2m").exists());
        assertNull(bannerOf("Alice"));
    }

    @Test
    public void smallComboResendsTheLastGiftOrAsksForLogin() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        // Logs in as 1001, the same uid as the gift's fromId, so the combo TextView appears for
        // the user's own gift.
        LoginUtil.setLogin(1001);
        send(ROCKET, 1);
        TextView combo = find(layout, TextView.class, "连送");
        // Reads the static click count first and compares against it, since it carries over
        // between tests.
        int clicks = TaskCoreProxy.getClickCount();

        // A logged-in click resends the last gift once and adds one task click.
        combo.performClick();
        assertEquals(1, ((GiftCoreImpl) ICoreManagerBase.getCore(IGiftCore.class)).getSendLastGiftCount());
        assertEquals(clicks + 1, TaskCoreProxy.getClickCount());

        // Once logged out, the same click asks for a login dialog instead.
        LoginUtil.setLogin(0);
        combo.performClick();
        assertEquals(1, ((BaseFragmentApiImpl) CoreApiManager.getInstance().getApi(BaseFragmentApi.class))
                .getLoginDialogs().size());
    }

    @Test
    public void theSmallComboKeepsTheGiftInterceptorOnlyInTheSocialRoomsBusiness() throws Exception {
        GiftCoreImpl gifts = (GiftCoreImpl) ICoreManagerBase.getCore(IGiftCore.class);
        // An interceptor that overrides nothing, compared by identity below.
        IGiftCore.GiftInterceptor interceptor = new IGiftCore.GiftInterceptor() { };
        gifts.setGiftInterceptor(interceptor);
        ActivityController<LiveTemplateActivity> room = Robolectric.buildActivity(LiveTemplateActivity.class,
                new Intent().putExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, "social")).setup();
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        LoginUtil.setLogin(1001);
        send(ROCKET, 1);
        TextView combo = find(layout, TextView.class, "连送");

        // In the social template, the click leaves the interceptor in place.
        combo.performClick();
        assertSame(interceptor, gifts.getGiftInterceptor());
        // Switching the room to entertainment through a new intent makes the next click clear the
        // interceptor.
        room.newIntent(new Intent().putExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, "entertainment"));
        combo.performClick();
        assertNull(gifts.getGiftInterceptor());
        room.destroy();
    }

    /** The host as started with -Dpluginunionlive.uid=1001. */
    public static class SignedInHost extends HostApplication {
        @Override
        public void onCreate() {
            // Sets the uid property only around the host's onCreate, then clears it so later code
            // in the run does not see it.
            System.setProperty(UID_KEY, "1001");
            super.onCreate();
            System.clearProperty(UID_KEY);
        }
    }

    @Test
    @Config(application = SignedInHost.class)
    public void theHostsSignedInUserGetsTheSmallComboOfOwnGift() throws Exception {
        publishConfig(zip("rocket.zip", ROCKET + ".a2m"));
        send(ROCKET, 1);
        // No LoginUtil.setLogin call here; the uid given at host start is enough for the combo to
        // show.
        assertNotNull(find(layout, TextView.class, "连送"));
    }

    private void publishConfig(File rocketZip) throws Exception {
        // Rocket's URL is the zip's file URI and big gift durations are 1. CROWN maps counts 1, 10
        // and 100 to their own URLs.
        GiftConfigServer.publish("{\"gifts\": ["
                + "{\"type\": " + ROCKET + ", \"name\": \"Rocket\", \"bigGift\": {\"mobileSvgUrl\": \""
                + rocketZip.toURI() + "\", \"duration\": 1}},"
                + "{\"type\": " + CROWN + ", \"name\": \"Crown\", \"noble\": {\"1\": \"file:/crown1.zip\","
                + " \"10\": \"file:/crown10.zip\", \"100\": \"file:/crown100.zip\"}},"
                + "{\"type\": " + BROKEN + ", \"bigGift\": {\"mobileSvgUrl\": \"file:/missing.zip\"}},"
                + "{\"type\": " + FRAMES + ", \"bigGift\": {\"mobileUrl\": \"" + new File(server, "frames.zip").toURI()
                + "\", \"duration\": 1, \"frame\": 1}},"
                + "{\"type\": " + SAKURA + ", \"name\": \"Sakura\", \"turntable\": \"file:/sakura.zip\"}]}");
    }

    private void send(int type, int num) {
        GiftProtocol.PPaidGiftBroadcastSingle gift = new GiftProtocol.PPaidGiftBroadcastSingle();
        gift.type = new Uint32(type);
        gift.num = new Uint32(num);
        // fromId 1001 matches the uid the combo tests log in with.
        gift.fromId = new Uint64(1001);
        gift.fromName = "Alice";
        gift.toName = "Bob";
        // Posted on the plug-in bus named plugin_pluginunionlive, not on the default RxBus.
        EventApi.getPluginBus("plugin_pluginunionlive").post(new IGiftClient_onPaidGiftSendBroadcast_EventArgs(gift));
    }

    private File zip(String name, String... entries) throws Exception {
        File file = new File(server, name);
        // try-with-resources closes the stream, which writes the zip's central directory. Until
        // then the file cannot be read as a zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Every entry holds the same three bytes.
                out.write("y2a".getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    /** The visible banner showing {@code sender}, or null. */
    private ViewGroup bannerOf(String sender) {
        // Finds the first TextView whose text equals the sender, and takes its parent only when
        // that parent is visible.
        TextView name = find(layout, TextView.class, sender);
        return name != null && name.getParent() instanceof ViewGroup
                && ((View) name.getParent()).getVisibility() == View.VISIBLE ? (ViewGroup) name.getParent() : null;
    }

    private <T> T waitFor(Callable<T> found) throws Exception {
        // Up to 500 rounds of idle(10), which is at least 5 s of real sleep before failing.
        for (int i = 0; i < 500; i++) {
            T t = found.call();
            if (t != null) {
                return t;
            }
            idle(10);
        }
        // fail throws AssertionError, so the return below only completes the method.
        fail("timed out");
        return null;
    }

    private static void idle(long sleepMs) throws InterruptedException {
        // Runs due main-looper tasks, then sleeps in real time so work on other threads can
        // progress.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(sleepMs);
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        return find(root, cls, null);
    }

    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // Searches depth first, parent before children, and the first match wins. A non-null text
        // casts the view to TextView, so text works only for TextView classes.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
