/*
 * Default AudienceLoadingEffect, marked @SpdtActual without values: starting shows the image view
 * with the given drawable, or live_room_loading_bg when that drawable is null, and stopping hides
 * the image view.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.plugin.pluginunionlive.R;

/** Default loading effect: the given drawable, else the YY loading image; no snapshot. */
@SpdtActual
public class YYEffect implements AudienceLoadingEffect {

    @Override
    public void startLoading(View loadingRootView, ImageView loadingImageView, String snapshot, Drawable loadingDrawable) {
        loadingImageView.setVisibility(View.VISIBLE);
        if (loadingDrawable != null) {
            loadingImageView.setImageDrawable(loadingDrawable);
        } else {
            loadingImageView.setImageResource(R.drawable.live_room_loading_bg);
        }
    }

    @Override
    public void stopLoading(View loadingRootView, ImageView loadingImageView, String snapshot) {
        // The root view's visibility is left to the caller.
        loadingImageView.setVisibility(View.GONE);
    }
}
