/*
 * Robolectric tests that attach an AudienceVideoViewFragment to a freshly set-up FragmentActivity,
 * then check two things: which video controller it picks, and how its single AudienceVideoView
 * reacts to events posted on RxBus. start writes the open-mic flag into the channel link core
 * before the fragment is created, so that flag decides the starting mode. Tests that need
 * audio-only mode also switch video off in the AudienceVideoEnableManager singleton before start.
 * tearDown destroys the activity and switches video back on.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoview.AudienceVideoView;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCoreImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The video component follows the channel link's mic state and the room's video events. */
@RunWith(RobolectricTestRunner.class)
public class AudienceVideoViewFragmentTest {
    /**
     * Set by start and destroyed in tearDown, so every test has to go through start first, or
     * tearDown has no activity to destroy.
     */
    private ActivityController<FragmentActivity> activity;

    /**
     * The open-mic flag is written before the activity and fragment exist, and commitNow adds the
     * fragment synchronously, so its views, controller and video view are ready as soon as this
     * returns.
     */
    private AudienceVideoViewFragment start(boolean openMic) {
        ((ChannelLinkCoreImpl) ICoreManagerBase.getChannelLinkCore()).setOpenMic(openMic);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        AudienceVideoViewFragment fragment = AudienceVideoViewFragment.newInstance();
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The count check makes sure the container holds exactly one view, so a mode switch that left
     * the old video view beside the new one would fail here rather than return the wrong child.
     */
    private static AudienceVideoView videoView(AudienceVideoViewFragment fragment) {
        assertEquals(1, fragment.mVideoParent.getChildCount());
        return (AudienceVideoView) fragment.mVideoParent.getChildAt(0);
    }

    @After
    public void tearDown() {
        activity.destroy();
        // AudienceVideoEnableManager is a shared singleton, so the audio-only test's
        // setVideoEnable(false) would otherwise carry over into later tests.
        AudienceVideoEnableManager.getInstance().setVideoEnable(true);
    }

    @Test
    public void viewHoldsVideoContainerInAudienceModeWhenMicClosed() {
        AudienceVideoViewFragment fragment = start(false);
        assertSame(fragment.getRootView().findViewById(R.id.fl_audience_video_container), fragment.mVideoParent);
        assertTrue(fragment.mVideoViewController instanceof AudienceVideoViewController);
        // With the mic closed and video left enabled, the view is already playing right after
        // start.
        assertTrue(videoView(fragment).isPlaying());
    }

    @Test
    public void openMicGivesAnchorMode() {
        assertTrue(start(true).mVideoViewController instanceof AnchorModeVideoViewController);
    }

    @Test
    public void stopSwitchEventTurnsVideoOff() {
        AudienceVideoViewFragment fragment = start(false);
        // A stop-switch event carrying false turns video off on the existing view.
        RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        assertFalse(videoView(fragment).isVideoEnable());
    }

    @Test
    public void audioOnlyModeStartsWithVideoOffUnderTheLoadingThatGoesWhenTheVideoPlays() {
        // Must run before start so that the fragment is built in audio-only mode.
        AudienceVideoEnableManager.getInstance().setVideoEnable(false);
        AudienceVideoViewFragment fragment = start(false);
        View loading = fragment.getRootView().findViewById(R.id.rl_audience_video_loading);
        assertFalse(videoView(fragment).isVideoEnable());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A stop-switch event carrying true turns video on, and that alone hides the loading
        // layer.
        RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(true));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aLoadingDrawableAfterTheVideoStartedLeavesTheLoadingHidden() {
        AudienceVideoViewFragment fragment = start(false);
        View loading = fragment.getRootView().findViewById(R.id.rl_audience_video_loading);
        // With video enabled, the loading layer is already gone by the time start returns.
        assertEquals(View.GONE, loading.getVisibility());
        // A loading drawable set after playback began must not bring the hidden loading layer
        // back.
        fragment.setLoadingDrawable(new ColorDrawable());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void powerUserOpenMicSwitchesToAnchorMode() {
        AudienceVideoViewFragment fragment = start(false);
        // The current view is kept so the switch can be shown to replace it rather than reuse it.
        AudienceVideoView before = videoView(fragment);
        RxBus.getDefault().post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        assertTrue(fragment.mVideoViewController instanceof AnchorModeVideoViewController);
        // videoView also re-checks that only the new view is left in the container.
        assertNotSame(before, videoView(fragment));
    }
}
