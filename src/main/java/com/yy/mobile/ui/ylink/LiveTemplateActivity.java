/*
 * Hosts a live-channel screen whose logic is delegated to a bound LiveTemplatePresenter, which
 * receives saved state, new intents, activity results, configuration, focus and finish decisions
 * from the activity. Lifecycle events are pushed by hand into the activity's LifecycleRegistry:
 * after super on the way up, and before super on the way down. For the HEYTAP flavor it also
 * drives a NewAudienceVideoViewFragment placed in the content frame, forwarding resume, pause,
 * stop and destroy to it, and releases image and rich-text caches on destroy. Touch events go to
 * TouchEventBus before normal dispatch, and back presses pass through a report call and two
 * handlers before the default action.
 */
package com.yy.mobile.ui.ylink;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.gyf.immersionbar.ImmersionBar;
import com.teldafen.mobile.spdt.Spdt;
import com.teldafen.mobile.spdt.annotation.HEYTAP;
import com.teldafen.mobile.spdt.annotation.SpdtSkin;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.immersion.AndroidBug5497Workaround;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.ui.BackHandlerHelper;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.NewAudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IDataReportCore;

import java.util.List;

import mobile.yy.com.toucheventbus.TouchEventBus;

import org.jetbrains.annotations.NotNull;

/**
 * 频道模板化，测试Activity
 */
@DelegateBind(presenter = {LiveTemplatePresenter.class})
@SpdtSkin
public class LiveTemplateActivity extends BasePluginEntLiveActivity<LiveTemplatePresenter, LiveTemplateActivity> {

    public static final String TAG = "LiveTemplateActivity";
    public static final String TEMPLATEMANAGER_TYPE = "TemplateManager_type";
    // Created only in onCreate, when userNewAudienceView is true and SDK init has succeeded; the
    // lifecycle callbacks null-check it, and onDestroy clears it.
    private NewAudienceVideoViewFragment newAudienceVideoViewFragment;
    private FrameLayout frameLayout;
    // Assigned late in onCreate, so it stays null if onCreate returns early;
    // onMultiWindowModeChanged checks for that.
    private MultiWindowViewModel multiWindowViewModel;

    // True only when the current Spdt flavor is HEYTAP; it gates the creation of the audience
    // fragment and all lifecycle forwarding to it.
    private Boolean userNewAudienceView() {
        if (Spdt.currentFlavor() instanceof HEYTAP) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the video top margin is already stored in
        // VideoLayoutConstants when the base class and presenter start up.
        setVideoMarginTopDp();

        super.onCreate(savedInstanceState);

        // sdkInitStatus comes from the base class; when it is false the activity stops here with
        // no content view, no ON_CREATE event, no fragment and no multi-window model.
        if (!sdkInitStatus.get()) {
            return;
        }

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        if (userNewAudienceView()) {
            // The fragment is built before setContentView but attached to the frame only after the
            // layout is inflated, because initVideoFragment needs content_layout.
            newAudienceVideoViewFragment = new NewAudienceVideoViewFragment(this, getIntent().getStringExtra("channel_screenshot_url"));
        }
        setContentView(R.layout.activity_basic_channel_template);
        frameLayout = findViewById(R.id.content_layout);
        //初始化屏播Fragment
        if (userNewAudienceView()) {
            newAudienceVideoViewFragment.initVideoFragment(frameLayout);
        }
        multiWindowViewModel = MultiWindowViewModel.get(this);
        multiWindowViewModel.addActivityLayoutChangeLisenter(frameLayout);

        // Unmutes live audio as soon as the channel is created; onResume repeats this each time
        // the screen returns.
        resumeChannelVoice();

        ICoreManagerBase.addClient(this);

        // The keyboard-resize workaround is applied only when the SpdtAndroidBug5497 switch is
        // enabled.
        if (Spdt.of(SpdtAndroidBug5497.class).enable()) {
            AndroidBug5497Workaround.assistActivity(this);
        }

        GlobalActivityManager.INSTANCE.addActivityToReport(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Any failure while saving is logged and swallowed, so saving state never crashes the
        // activity.
        try {
            //添加自定义东西到Bundle
            mPresenter.saveInfoToBundle(outState);
            // The presenter writes its extras before super saves; the support fragment key is then
            // nulled so saved fragments are not restored when the activity is re-created.
            super.onSaveInstanceState(outState);
            //KEY清除掉
            outState.putParcelable("android:support:fragments", null);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        MLog.info(TAG, "zy onDestroy");
        // Caches are released only for the HEYTAP flavor, before the lifecycle moves to
        // ON_DESTROY.
        if (Spdt.currentFlavor() instanceof HEYTAP) {
            releaseResource();
        }

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        ICoreManagerBase.removeClient(this);
        TouchEventBus.unregister(this);
        super.onDestroy();
        // The audience fragment is torn down after super.onDestroy, and the field is cleared so no
        // later callback can reach it.
        if (userNewAudienceView() && newAudienceVideoViewFragment != null) {
            newAudienceVideoViewFragment.onDestroy();
            newAudienceVideoViewFragment = null;
        }
    }

    /**
     * 清理预占资源
     */
    private void releaseResource() {
        // 清空正则列表
        EmoticonFilter.release();
        // 清空DraweeSpan
        RichTextManager.release();
        // 清空内存缓存
        ImageLoader.getResourceCache().clearMemory();
        // Clears the resource cache's memory first, then the loader's own memory cache.
        ImageLoader.clearMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        // The fragment and lifecycle observers resume after super, the reverse of onPause and
        // onStop, where they are paused or stopped before super runs.
        super.onResume();

        if (userNewAudienceView() && newAudienceVideoViewFragment != null) {
            newAudienceVideoViewFragment.onResume();
        }
        resumeChannelVoice();

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {

        if (userNewAudienceView() && newAudienceVideoViewFragment != null) {
            newAudienceVideoViewFragment.onPause();
        }
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (userNewAudienceView() && newAudienceVideoViewFragment != null) {
            newAudienceVideoViewFragment.onStop();
        }

        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        super.onStop();
    }

    // Unmutes the stream in two places: the media protocol's VOD mute flag is cleared, and the
    // media core's voice is switched on if the core exists; a missing core is only logged.
    private void resumeChannelVoice() {
        //恢复直播声音
        MediaVideoProtocol.Factory.get().vodMuteLiveAudio(false);
        if (ICoreManagerBase.getMediaCore() != null) {
            ICoreManagerBase.getMediaCore().switchVoice(true);
        } else {
            MLog.error(TAG, "ICoreManagerBase.getMediaCore() = null");
        }
    }


    private void setVideoMarginTopDp() {
        int statusBarHeightDp = DensityUtil.px2dip(this, ImmersionBar.getStatusBarHeight(this));
        // Worked example: a 72px status bar at density 3 gives 24dp, so the margin is 24 + 60*2 +
        // 18 = 162dp.
        int videoMarginTop = statusBarHeightDp + 60 * 2 + 18;
        VideoLayoutConstants.INSTANCE.setVideoMarginTopDp(videoMarginTop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called here; each non-null fragment gets the result first, then the
        // presenter if it exists.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (mPresenter != null){
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Before SDK init, the new intent is neither passed to the presenter nor stored, so
        // getIntent keeps the old one.
        if (sdkInitStatus.get()) {
            mPresenter.onNewIntent(intent);
            setIntent(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // TouchEventBus sees every event first; normal view dispatch runs only if the bus did not
        // consume it.
        boolean ret = TouchEventBus.dispatchTouchEvent(ev, this);
        if (!ret) {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        MLog.info(TAG, "onBackPressed");

        // The back-key exit is reported on every press, even when a handler below consumes the
        // press and the channel is not left.
        IDataReportCore dataReportCore = Spdt.ofOrNull(IDataReportCore.class);
        if (dataReportCore != null) {
            dataReportCore.reportOnClickBackKeyExitedChannel();
        }

        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        }

        // onHandleBackPressed from the base class gets the press next; the default back action
        // runs only if it also declines.
        boolean handleBackPress = onHandleBackPressed();
        MLog.info(TAG, "onBackPressed  handleBackPress " + handleBackPress);
        if (!handleBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {

        // The presenter can veto finishing; returning here keeps the activity open for every
        // caller of finish, including the default back action.
        if (mPresenter != null && mPresenter.interceptFinish()) {
            return;
        }

        super.finish();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null){
            mPresenter.onConfigurationChanged(newConfig);
        }
        // Night-mode changes are only logged; the presenter has already received the new
        // configuration above.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:// 白天
                MLog.info(TAG, "onConfigurationChanged  currentNightMode is UI_MODE_NIGHT_NO " );
                break;
            case Configuration.UI_MODE_NIGHT_YES:// 夜间模式
                MLog.info(TAG, "onConfigurationChanged  currentNightMode is UI_MODE_NIGHT_YES ");
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mPresenter != null){
            mPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (multiWindowViewModel != null) {
            multiWindowViewModel.updateMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public ComponentRoot getRoot() {
        // Delegates to the presenter without a null check, so it must not be called before the
        // presenter is bound.
        return mPresenter.getRoot();
    }

    public boolean needBackToMainWhenKickedOff() {
        // Reports that being kicked off should not send the user back to the main screen.
        return false;
    }

    @Override
    protected boolean handleStatusBar() {
        // Returning true tells the base class that this activity handles the status bar itself.
        return true;
    }

    @NotNull
    public NewAudienceVideoViewFragment getNewAudienceVideoViewFragment() {
        // Holds a value only when userNewAudienceView was true during a completed onCreate.
        return newAudienceVideoViewFragment;
    }
}
