/*
 * Shows the loading layer over the video from construction until an onVideoStart event arrives on
 * RxBus or release is called. The controller sets the layer's visibility and delegates what
 * appears in it to the flavor's AudienceLoadingEffect, which gets the current snapshot and loading
 * drawable each time loading starts. updateSnapshot restarts loading whether or not the layer is
 * visible, while updateLoadingDrawable redraws only a visible layer.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onVideoStart_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;

import io.reactivex.disposables.Disposable;

/** The loading layer over the video: shows the flavor's loading effect until the video starts, or until released. */
public class AudienceVideoLoadingController {

    protected View mRootView;
    protected View mLoadingRootView;
    protected TextView mTvCodeRateChanging;
    protected ImageView mIvYYLoading;
    private final AudienceLoadingEffect mEffect = Spdt.of(AudienceLoadingEffect.class);
    private String mSnapshot;
    private Drawable mLoadingDrawable;
    /**
     * Subscribed while the object is built and kept until release disposes it; every onVideoStart
     * event hides the layer, repeats included.
     */
    private final Disposable mVideoStart = RxBus.getDefault()
            .register(IMediaVideoBasicClient_onVideoStart_EventArgs.class).subscribe(event -> stopLoading());

    public AudienceVideoLoadingController(View root, String snapshot) {
        mRootView = root;
        mSnapshot = snapshot;
        mLoadingRootView = root.findViewById(R.id.rl_audience_video_loading);
        mTvCodeRateChanging = root.findViewById(R.id.tv_audience_code_rate_changing);
        mIvYYLoading = root.findViewById(R.id.iv_audience_video_loading);
        // Runs before startLoading so that an override can set up the image view before the effect
        // draws into it; being called from the constructor, an override runs before its subclass's
        // field initialisers.
        initLoadingImageView();
        startLoading();
    }

    protected void initLoadingImageView() {
        mIvYYLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void startLoading() {
        mLoadingRootView.setVisibility(View.VISIBLE);
        mEffect.startLoading(mLoadingRootView, mIvYYLoading, mSnapshot, mLoadingDrawable);
    }

    public void updateSnapshot(String snapshot) {
        mSnapshot = snapshot;
        startLoading();
    }

    public void updateLoadingDrawable(Drawable d) {
        mLoadingDrawable = d;
        // A hidden layer is not redrawn; the drawable is only stored and is used the next time
        // loading starts, for example on updateSnapshot.
        if (mLoadingRootView.getVisibility() == View.VISIBLE) {
            startLoading();
        }
    }

    public Drawable getLoadingDrawable() {
        return mLoadingDrawable;
    }

    private void stopLoading() {
        mEffect.stopLoading(mLoadingRootView, mIvYYLoading, mSnapshot);
        mLoadingRootView.setVisibility(View.GONE);
    }

    public void release() {
        // Disposing first means a later onVideoStart can no longer reach stopLoading once the
        // controller is released.
        mVideoStart.dispose();
        stopLoading();
    }
}
