package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.teldafen.mobile.spdt.annotation.SpdtExpect;

/** How the flavor shows the video loading image; snapshot and drawable may be null. */
@SpdtExpect
public interface AudienceLoadingEffect {
    /**
     * Called again on each snapshot change, and on each drawable change while loading, so it must
     * handle repeated calls.
     */
    void startLoading(View loadingRootView, ImageView loadingImageView, String snapshot, Drawable loadingDrawable);

    void stopLoading(View loadingRootView, ImageView loadingImageView, String snapshot);
}
