/*
 * Shows a loading image for the values listed in @SpdtActual, choosing one source in order. It
 * uses a supplied drawable first; otherwise it loads a non-empty snapshot URL with Glide as a
 * blurred, centre-cropped image; otherwise it sets a loading background on the root view.
 * stopLoading only hides the image view, so a background set on the root stays in place.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldafen.mobile.spdt.annotation.HEYTAP
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.VIVO
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

import jp.wasabeef.glide.transformations.BlurTransformation

@SpdtActual(
    values = [
        MEIPAI::class,
        HEYTAP::class,
        VIVO::class
    ]
)
class SnapshotEffect : AudienceLoadingEffect {
    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        if (loadingImageView.visibility != View.VISIBLE) {
            loadingImageView.visibility = View.VISIBLE
        }

        // A non-null drawable wins even when a snapshot is also given, and then no Glide request
        // is made.
        if (loadingDrawable != null) {
            loadingImageView.setImageDrawable(loadingDrawable)
            MLog.debug("loadingdebug", "drawable loading = $loadingDrawable")
        } else if (snapshot != null) {
            if (snapshot.isNotEmpty()) {
                val activity = loadingRootView.context as? Activity
                // 检查 Activity 是否已经销毁
                if (activity != null) {
                    // isDestroyed exists only from API 17, and Glide.with rejects a destroyed
                    // activity. When the context is not an Activity, the activity is destroyed or
                    // the API is older, nothing is loaded and no background is set, so the image
                    // view stays visible with its previous content.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed) {
                        Glide.with(activity)
                            .load(snapshot)
                            .placeholder(R.drawable.live_room_loading_bg)
                            .centerCrop()
                            .transform(BlurTransformation(10))
                            .into(object : SimpleTarget<Drawable>() {
                                // Glide calls this with the placeholder drawable first, and
                                // onResourceReady later replaces it with the blurred snapshot.
                                override fun onLoadStarted(placeholder: Drawable?) {
                                    loadingImageView.setImageDrawable(placeholder)
                                }

                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    loadingImageView.setImageDrawable(resource)
                                }
                            })
                    }
                }
            } else {
                loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
            }
        } else {
            loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
        }

        MLog.info("AudienceLoadingEffect", "startLoading: using drawable")
    }

    override fun stopLoading(loadingRootView: View, loadingImageView: ImageView, snapshot: String?) {
        if (loadingImageView.visibility != View.GONE) {
            loadingImageView.visibility = View.GONE
        }
    }


}
