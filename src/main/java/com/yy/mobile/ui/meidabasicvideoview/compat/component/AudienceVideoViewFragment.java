/*
 * Hosts the audience video area and switches its video controller to match the channel's mic
 * state. onCreateView inflates the layout and builds four controllers: a video view controller, a
 * loading controller, a mic card controller and a second-video info controller. The video
 * controller is anchor mode when a mic is open and the mixed-layout audience mode otherwise; the
 * loading and mic card controllers come from Spdt, and the second-video controller comes from an
 * ARouter route with a built-in fallback. Event handlers bound in onViewCreated replace the video
 * controller when a power user opens the mic or the channel slides, and pass on audio/video
 * switches. onDestroyView releases every controller, nulls it, and unbinds the events.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.MixLayoutParsersFactory;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.OriginLayoutParsersFactory;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController;
import com.yy.mobile.ui.programinfo.ISecondVideoInfoFactory;
import com.yy.mobile.ui.programinfo.ISecondVideoUserInfoController;
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;

/**
 * 适用于观众端的视频组件
 */
public class AudienceVideoViewFragment extends Component {

    private static final String TAG = "AudienceVideoViewFragment";

    @Autowired(name = "channel_screenshot_url")
    public String loadingSnapshot;

    /**
     * ARouter path used to look up a factory for the second-video controller. The default path
     * applies when nothing is injected.
     */
    @Autowired(name = "channel_second_video_controller")
    public String secondVideoControllerSchema = "/SecondVideo/UserInfo/Default";

    protected View mRootView;
    protected ViewGroup mVideoParent;
    protected IVideoViewController mVideoViewController;
    private AudienceVideoLoadingController mLoadingController;
    private MicCardController mMicCardController;
    private ISecondVideoUserInfoController mSecondVideoUserInfoController;
    private EventBinder mAudienceVideoViewFragmentSniperEventBinder;

    public static AudienceVideoViewFragment newInstance() {
        return new AudienceVideoViewFragment();
    }

    public AudienceVideoViewFragment() {
        MLog.info(TAG, "AudienceVideoViewFragment constructor called, this: %s", this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the orientation is forwarded. The mic card gets true for portrait and false for any
        // other orientation.
        mVideoViewController.switchOrientation(newConfig.orientation);
        mMicCardController.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView called, this: %s", this);
        super.onCreateView(inflater, container, savedInstanceState);
        // mRootView has to be assigned before createVideoLoadingController, because that method
        // reads it.
        mRootView = inflater.inflate(getRootViewResId(), container, false);
        mVideoParent = mRootView.findViewById(R.id.fl_audience_video_container);
        mVideoViewController = createVideoViewController(mVideoParent);
        mLoadingController = createVideoLoadingController();
        mMicCardController = createMicCardController(mRootView);
        /**
         * 初始化SecondVideoUserInfoController
         */
        initSecondVideoController();
        checkAudioMode();
        return mRootView;
    }

    /**
     * 返回布局id
     *
     * @return
     */
    protected int getRootViewResId() {
        return R.layout.fragment_audience_videoview;
    }

    /**
     * 创建麦位卡片对象
     *
     * @param view
     * @return
     */
    protected MicCardController createMicCardController(View view) {
        // Spdt picks the implementation, so which mic card controller you get depends on the
        // build's @SpdtActual binding. Subclasses can override this method.
        SpdtComponentController controller = Spdt.of(SpdtComponentController.class);
        return controller.getMicCardController(view);
    }

    /**
     * 初始化SecondVideoUserInfoController
     */
    private void initSecondVideoController() {
        // The route's result is checked with instanceof. A null result, or any object that is not
        // an ISecondVideoInfoFactory, falls back to SecondVideoUserInfoController. Both branches
        // use the child fragment manager.
        Object controller = ARouter.getInstance().build(secondVideoControllerSchema).navigation();
        if (controller instanceof ISecondVideoInfoFactory) {
            mSecondVideoUserInfoController = ((ISecondVideoInfoFactory) controller).createSecondVideoController(getChildFragmentManager());
        } else {
            mSecondVideoUserInfoController = new SecondVideoUserInfoController(getChildFragmentManager());
        }
    }

    private void checkAudioMode() {
        boolean videoEnable = AudienceVideoEnableManager.getInstance().isVideoEnable();
        // If video is already disabled when the component is created, a stop-switch event with
        // false is posted, so listeners start in audio-only mode.
        if (!videoEnable) {
            MLog.info(TAG, "notifyAudioMode on component created");
            RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        }
    }

    protected IVideoViewController createVideoViewController(ViewGroup videoParent) {
        // The mic state at creation decides the controller type. An open mic uses
        // AnchorModeVideoViewController with the current orientation and the old-template origin
        // parsers. Otherwise AudienceVideoViewController uses the mixed-layout parsers.
        boolean hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic();
        MLog.info(TAG, "createVideoViewController called with: hasOpenMic = [" + hasOpenMic + "]");
        IVideoViewController videoViewController;
        if (hasOpenMic) {
            videoViewController = new AnchorModeVideoViewController(videoParent, getOrientation(), OriginLayoutParsersFactory.getOldTemplateLayoutParsers());
        } else {
            videoViewController = new AudienceVideoViewController(videoParent, MixLayoutParsersFactory.getOldTemplateParsers());
        }
        return videoViewController;
    }

    /**
     * 创建loading 控制器， loading层允许替换
     *
     * @return
     */
    protected AudienceVideoLoadingController createVideoLoadingController() {
        SpdtComponentController controller = Spdt.of(SpdtComponentController.class);
        // The current loadingSnapshot is passed in, so the loading layer starts with whatever
        // ARouter injected.
        return controller.getVideoLoadingController(mRootView, loadingSnapshot);
    }

    /**
     * sync = true means this runs during the post itself. It only moves from audience mode to
     * anchor mode: if the controller is already an anchor controller, nothing changes. Otherwise
     * the old video view is removed before the new controller takes the same parent.
     */
    @BusEvent(sync = true)
    public void onSwitchToAnchorMode(IChannelLinkClient_onPowerUserOpenMic_EventArgs eventArgs) {
        MLog.info(TAG, "onSwitchToAnchorMode called");
        if (mVideoViewController instanceof AnchorModeVideoViewController) {
            MLog.info(TAG, "onSwitchToAnchorMode called, current video controller is in anchor mode, do nothing");
        } else {
            MLog.info(TAG, "onSwitchToAnchorMode called, switch to anchor mode");
            mVideoViewController.removeVideoView();
            int orientation = getOrientation();
            mVideoViewController = new AnchorModeVideoViewController(mVideoParent, orientation, OriginLayoutParsersFactory.getOldTemplateLayoutParsers());
        }
    }

    @BusEvent
    public void onSlideChannel(SlideChannelEvent event) {
        // For example, if the mic is now open but the current controller is an
        // AudienceVideoViewController, the old view is removed and createVideoViewController
        // builds an anchor controller. If the type already matches, the controller is kept.
        if (needToRecreateVideoViewController()) {
            MLog.info(TAG, "onChannelSlide， recreate video view controller");
            if (mVideoViewController != null) {
                mVideoViewController.removeVideoView();
            }
            mVideoViewController = createVideoViewController(mVideoParent);
        }
        // The thumbnail is stored as well as shown, so a loading controller set later through
        // setLoadingController starts with this channel's snapshot.
        loadingSnapshot = event.getThumb();
        mLoadingController.updateSnapshot(event.getThumb());
    }

    private boolean needToRecreateVideoViewController() {
        boolean needToReCreate;
        // Only the type of the controller is compared with the current mic state. Its parsers and
        // orientation are not checked.
        boolean hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic();
        // 开麦时，视频框需要用开麦的，不是混布的
        if (hasOpenMic) {
            needToReCreate = !(mVideoViewController instanceof AnchorModeVideoViewController);
        } else {
            needToReCreate = !(mVideoViewController instanceof AudienceVideoViewController);
        }
        MLog.info(TAG, "needToRecreateVideoViewController called, needToReCreate: %b, hasOpenMic: %b, mVideoViewController: %s", needToReCreate, hasOpenMic, mVideoViewController);
        return needToReCreate;
    }

    protected int getOrientation() {
        // Returns a Configuration orientation constant, such as ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE.
        return getResources().getConfiguration().orientation;
    }

    @BusEvent
    public void onVideoAudioModeSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: eventArgs = [" + eventArgs + "]");
        // The null check skips the event when it arrives after onDestroyView has cleared the
        // controller.
        if (mVideoViewController != null) {
            mVideoViewController.setVideoEnable(eventArgs.isVideoEnable);
        }
    }


    @Override
    public void onStop() {
        MLog.info(TAG, "onStop called, this: %s", this);
        super.onStop();
        mVideoViewController.onStop();
    }

    @Override
    public void onResume() {
        MLog.info(TAG, "onResume called, this: %s", this);
        super.onResume();
        // A new "loadVideoComponentTimeCost" timing task starts on every resume, not only the
        // first one.
        TimeCostStatistics.Companion.startTask("loadVideoComponentTimeCost");
        mVideoViewController.onResume();
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG, "onDestroyView called, this: %s", this);
        super.onDestroyView();
        // Each controller is released and then nulled. Null-checking callers such as hideMicCard
        // and onVideoAudioModeSwitch then do nothing until onCreateView builds new ones.
        mVideoViewController.release();
        mVideoViewController = null;
        mLoadingController.release();
        mLoadingController = null;
        mSecondVideoUserInfoController.release();
        mSecondVideoUserInfoController = null;
        mMicCardController.release();
        mMicCardController = null;
        // The binder object is kept after unbinding, so onViewCreated reuses it if the view is
        // created again.
        if (mAudienceVideoViewFragmentSniperEventBinder != null) {
            mAudienceVideoViewFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void hideMicCard() {
        if (mMicCardController != null) {
            // Has no effect when there is no mic card controller, for example after onDestroyView.
            mMicCardController.hideRootView();
        }
    }

    public void setLoadingDrawable(Drawable d) {
        mLoadingController.updateLoadingDrawable(d);
    }

    /**
     * 替换loading 组件，内部会把旧的Loading 组件进行资源的释放
     *
     * @param loadingController
     */
    public void setLoadingController(AudienceVideoLoadingController loadingController) {
        // The current controller's snapshot and drawable are copied to the new one before the old
        // one is released. mLoadingController must therefore be non-null, which means this may
        // only be called between onCreateView and onDestroyView.
        loadingController.updateSnapshot(loadingSnapshot);
        loadingController.updateLoadingDrawable(mLoadingController.getLoadingDrawable());
        mLoadingController.release();
        mLoadingController = loadingController;
    }

    public void setMicCardController(MicCardController micCardController) {
        // The previous controller is released only if one exists. onCreateView assigns a fresh
        // controller without releasing, so a replacement set before the view exists is
        // overwritten.
        if (mMicCardController != null) {
            mMicCardController.release();
        }
        mMicCardController = micCardController;
    }

    public View getRootView() {
        // Null until onCreateView has run.
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The generated binder is created once and reused. Events are bound before
        // super.onViewCreated runs.
        if (mAudienceVideoViewFragmentSniperEventBinder == null) {
            mAudienceVideoViewFragmentSniperEventBinder = new AudienceVideoViewFragment$$EventBinder();
        }
        mAudienceVideoViewFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
