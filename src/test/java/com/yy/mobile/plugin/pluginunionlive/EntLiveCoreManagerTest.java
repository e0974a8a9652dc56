/*
 * Checks the plug-in's start after the host's init. The first getCore posts one
 * EntLiveGetCoreEvent on RxBus after 4000 ms of looper time and reports to the cavalier core once.
 * The MEIPAI flavor still posts the event but makes no report, and a second getCore posts nothing
 * more.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.CavalierCoreImpl;
import com.yymobile.core.cavalier.ICavalierCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The host's start of the plug-in; HostApplication has called EntLiveCoreManager.init() before each test. */
@RunWith(RobolectricTestRunner.class)
public class EntLiveCoreManagerTest {

    private final List<EntLiveGetCoreEvent> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        // mInitCore is static and outlives the previous test's application
        Field initCore = EntLiveCoreManager.class.getDeclaredField("mInitCore");
        // setBoolean(null, …) needs no instance because the field is static. Setting it to false
        // lets this test's start post its event.
        initCore.setAccessible(true);
        initCore.setBoolean(null, false);
        // Subscribes before any looper time passes so the delayed event lands in events.
        subscription = RxBus.getDefault().register(EntLiveGetCoreEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Disposes the subscription so the list stops growing once the test ends.
        subscription.dispose();
    }

    @Test
    public void startTakesTheCoresFourSecondsLater() {
        // The data center's middlewares are set and Y2APlayer logs its loads, both as a result of
        // init.
        assertNotNull(LiveRoomDataCenter.INSTANCE.getMiddlewares());
        new Y2APlayer(RuntimeEnvironment.getApplication()).load("none");
        assertTrue(ShadowLog.getLogsForTag("Y2APlayer").stream().anyMatch(l -> l.msg.startsWith("load none")));
        // 3999 ms gives nothing and one more ms gives the event, so the delay is exactly 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, events.size());
        assertEquals(1, cavalier().getReportCount());
    }

    @Test
    public void meipaiTakesTheLitePathWithoutDeviceIdReport() {
        // The flavor is set before any looper time passes, so the delayed start already sees
        // MEIPAI.
        Spdt.setFlavor("MEIPAI");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, events.size());
        assertEquals(0, cavalier().getReportCount());
    }

    @Test
    public void secondGetCorePostsNothing() {
        // Calls getCore before the delay and again after it; together they still give one event
        // and one report.
        EntLiveCoreManager.getCore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        EntLiveCoreManager.getCore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(1, cavalier().getReportCount());
    }

    private static CavalierCoreImpl cavalier() {
        return (CavalierCoreImpl) ICoreManagerBase.getCore(ICavalierCore.class);
    }
}
