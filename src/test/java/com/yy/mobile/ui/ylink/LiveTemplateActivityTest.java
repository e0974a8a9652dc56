/*
 * Drives LiveTemplateActivity through Robolectric for a named template, passed in the launch
 * intent that room() builds; open() also serves LiveRoomStart. The tests check which components a
 * template attaches to content_layout, how the video fragment lays out before and after rotation,
 * what a new intent and saved state do with the fragments, and the order in which touches reach
 * TouchEventBus and the views. They also check that an activity opened under a plain Application
 * finishes early. Several assertions read state recorded by MediaCoreImpl, DataReportCoreImpl and
 * GlobalActivityManager.
 */
package com.yy.mobile.ui.ylink;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.autoui.AutoUIObservableSources;
import com.yy.mobile.ui.autoui.AutoUiModel;
import com.yy.mobile.ui.autoui.LayoutInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.media.MediaCoreImpl;
import com.yymobile.core.statistic.DataReportCoreImpl;
import com.yymobile.core.statistic.IDataReportCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.yy.com.toucheventbus.TouchEventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTemplateActivityTest {

    /**
     * The template name is the only extra here; callers add more, as the new-intent test adds a
     * screenshot URL.
     */
    private static Intent room(String template) {
        return new Intent(RuntimeEnvironment.getApplication(), LiveTemplateActivity.class)
                .putExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, template);
    }

    static LiveTemplateActivity open(String template) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity
        // already has its components attached and measured.
        return Robolectric.buildActivity(LiveTemplateActivity.class, room(template)).setup().get();
    }

    @Test
    public void openingARoomAttachesTheTemplatesComponents() {
        List<String> report = GlobalActivityManager.INSTANCE.getReportedActivities();
        // The report list may already hold earlier activities, so its size taken now is the index
        // where this activity's entry must land.
        int reported = report.size();
        LiveTemplateActivity activity = open("entertainment");
        List<IComponent> components = activity.getRoot().getComponents();
        // Entertainment attaches 21 components with the video fragment at index 1, the index the
        // other tests use.
        assertEquals(21, components.size());
        assertTrue(components.get(1) instanceof AudienceVideoViewFragment);
        for (IComponent component : components) {
            assertTrue(((Fragment) component).isAdded());
            // A fragment's getId() is its container id, so every component must have been added
            // into content_layout.
            assertEquals(R.id.content_layout, ((Fragment) component).getId());
        }
        assertTrue(((MediaCoreImpl) ICoreManagerBase.getMediaCore()).isVoiceOn());
        assertEquals(LiveTemplateActivity.class.getName(), report.get(reported));
        View content = activity.findViewById(R.id.content_layout);
        assertTrue(content.getWidth() > 0);
        assertEquals(content.getWidth(), MultiWindowViewModel.get(activity).getLayoutWidth());
    }

    private static int videoTopMargin(IComponent video) {
        ViewGroup container = ((Fragment) video).getView().findViewById(R.id.fl_audience_video_container);
        // The video view is the first child of fl_audience_video_container, and its FrameLayout
        // top margin carries the offset.
        return ((FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams()).topMargin;
    }

    @Test
    public void thePortraitVideoStartsBelowTheRoomsTopMargin() {
        LiveTemplateActivity activity = open("entertainment");
        float density = activity.getResources().getDisplayMetrics().density;
        // The dp constant is converted to pixels and truncated, e.g. 10 dp at density 1.5 gives 15
        // px; the fragment's result must match exactly.
        int marginPx = (int) (VideoLayoutConstants.INSTANCE.getVideoMarginTopDp() * density);
        // A zero margin would let the next check pass for a layout that ignores the constant, so
        // it is ruled out first.
        assertTrue(marginPx > 0);
        assertEquals(marginPx, videoTopMargin(activity.getRoot().getComponents().get(1)));
    }

    @Test
    public void aRotationKeepsTheRoomAndReachesTheVideo() {
        ActivityController<LiveTemplateActivity> controller =
                Robolectric.buildActivity(LiveTemplateActivity.class, room("entertainment")).setup();
        LiveTemplateActivity activity = controller.get();
        IComponent video = activity.getRoot().getComponents().get(1);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless it declares that it handles the change, so
        // getting the same instance back shows the room was kept.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertTrue(((Fragment) video).isAdded());
        // The video reference is taken before the rotation, which proves the same fragment dropped
        // its top margin in landscape.
        assertEquals(0, videoTopMargin(video));
    }

    @Test
    public void aNewIntentRebuildsTheRoomAndSavedStateKeepsItsTemplateWithoutTheFragments() {
        ActivityController<LiveTemplateActivity> controller =
                Robolectric.buildActivity(LiveTemplateActivity.class, room("entertainment")).setup();
        controller.newIntent(room("vivo").putExtra("channel_screenshot_url", "shot"));
        List<IComponent> vivo = controller.get().getRoot().getComponents();
        assertEquals(9, vivo.size());
        assertTrue(vivo.get(0) instanceof TestLiveParamSwitchComponent);
        assertEquals("shot", ((Fragment) vivo.get(0)).getArguments().getString("channel_screenshot_url"));
        // Nine fragments in the manager means none of the 21 entertainment components survived the
        // rebuild.
        assertEquals(9, controller.get().getSupportFragmentManager().getFragments().size());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals("vivo", state.getString(LiveTemplateActivity.TEMPLATEMANAGER_TYPE));
        // FragmentActivity's fragment-state key must be absent, so the bundle carries the template
        // name but no fragments.
        assertNull(state.getParcelable("android:support:fragments"));
    }

    @Test
    public void aTouchGoesToTheTouchBusFirstThenToTheViews() {
        LiveTemplateActivity activity = open("meipaimulti");
        List<Integer> bus = new ArrayList<>();
        List<Integer> views = new ArrayList<>();
        // the bus handler lets the down through and consumes the moves
        TouchEventBus.register(activity, ev -> bus.add(ev.getAction()) && ev.getAction() == MotionEvent.ACTION_MOVE);
        // The listener returns the result of List.add, which is true, so the views consume every
        // event that reaches them.
        activity.findViewById(R.id.content_layout).setOnTouchListener((v, ev) -> views.add(ev.getAction()));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 320, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 320, 0));
        // The up is not consumed by the bus either, so the views see down and up but never the
        // move.
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), bus);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), views);
    }

    @Test
    public void aDestroyedRoomDropsItsTouchHandlers() {
        ActivityController<LiveTemplateActivity> controller =
                Robolectric.buildActivity(LiveTemplateActivity.class, room("meipaimulti")).setup();
        // This handler consumes everything, so if it outlived the activity the dispatch below
        // would return true.
        TouchEventBus.register(controller.get(), ev -> true);
        controller.destroy();
        // controller.get() still returns the destroyed instance, the activity the handler was
        // registered with.
        assertFalse(TouchEventBus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0), controller.get()));
    }

    @Test
    @Config(application = Application.class)
    public void anActivityOpenedBeforeTheHostInitialisedThePluginStopsEarly() {
        // The plain Application replaces the configured one and skips its setup, so the activity
        // must finish without inflating content_layout or adding fragments.
        LiveTemplateActivity activity = open("entertainment");
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.content_layout));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void backPressFinishes() {
        LiveTemplateActivity activity = open("meipaimulti");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving the room must send exactly one data report, read from the implementation's
        // recorded list.
        assertEquals(1, ((DataReportCoreImpl) Spdt.ofOrNull(IDataReportCore.class)).getReported().size());
    }

    @Test
    public void postSelfLayoutReachesOnlyThatSourcesSubscriber() {
        LiveTemplateActivity activity = open("meipaimulti");
        AutoUiModel model = AutoUiModel.getAutoUiServiceForLiveActivity();
        List<LayoutInfo> top = new ArrayList<>();
        List<LayoutInfo> bottom = new ArrayList<>();
        model.registerObservableSources(AutoUIObservableSources.TOP_AREA).subscribe(top::add);
        model.registerObservableSources(AutoUIObservableSources.BOTTOM_AREA).subscribe(bottom::add);
        View view = new View(activity);
        // Each area has its own stream, so a post to TOP_AREA must reach only the top list,
        // carrying the same view and priority 1.
        model.postSelfLayout(AutoUIObservableSources.TOP_AREA, view, 1);
        assertEquals(1, top.size());
        assertSame(view, top.get(0).getTargetView().get());
        assertEquals(1, (int) top.get(0).getPriority());
        assertTrue(bottom.isEmpty());
    }
}
