/*
 * Shows one banner inside a given FrameLayout. showBannerInfo inflates one of two layouts, fills
 * in the HTML text, icon and background, attaches a click listener and slides the view in from the
 * right edge over 1 s. dismiss slides the current view out to the left over 0.5 s, removes it and
 * calls onEnd so the caller can show the next banner. bannerView is non-null only while a banner
 * is on screen, and dismiss clears it first so repeated dismissals do nothing. Joining a different
 * channel also dismisses the banner.
 */
package com.yy.mobile.ui.bannerv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.fromHtml
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo

import java.util.concurrent.atomic.AtomicReference

/** Shows one banner in a curtain container: slides in, scrolls its text, slides out after 5 s and calls onEnd. */
class BannerController(
    private val activity: FragmentActivity,
    private val container: FrameLayout,
    val isAudience: Boolean,
    private val onEnd: () -> Unit
) {
    val context: Context
        get() = activity

    private var bannerInfo: BannerInfo? = null
    private var bannerView: View? = null

    /**
     * When run, looks up the text on the current banner, so it does nothing once bannerView is
     * null. Each pass over the text takes 3.5 s.
     */
    val mDelayedScrollMarqueeRunable = Runnable {
        bannerView?.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
    }

    /**
     * Slides the banner out. dismiss removes both runnables from the view, so neither fires for a
     * banner that is already leaving.
     */
    val mDelayedShowNextRunable = Runnable { dismiss() }

    fun showBannerInfo(info: BannerInfo) {
        // The channel is read once here, at show time, and handed to both the click listener and
        // the slide-in action.
        val currentChannelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        // align 1 picks style one; every other value, including 0, picks style two.
        val layout = if (info.align == 1) R.layout.live_banner_layout_style_one else R.layout.live_banner_layout_style_two
        val view = View.inflate(activity, layout, null)
        bannerInfo = info
        bannerView = view
        val text = view.findViewById<MarqueeTextView>(R.id.marquee_text_view)
        text.text = fromHtml(info.content)
        val icon = view.findViewById<ImageView>(R.id.banner_icon)
        if (info.icon.isEmpty()) {
            icon.visibility = View.GONE
        } else {
            Glide.with(activity).load(info.icon).into(icon)
        }
        if (info.url.isNotEmpty()) {
            // Loads the url image as the text's background. An empty url leaves the text with the
            // layout's own background.
            Glide.with(activity).load(info.url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    text.background = resource
                }
            })
        }
        view.setOnClickListener(BannerClickListener(
            AtomicReference<Long?>(info.sid), AtomicReference<Long?>(info.ssid), this, info, currentChannelInfo))
        container.addView(view)
        slide(view, ScreenUtil.getInstance().widthPixels.toFloat(), 0F, 1000,
            BannerSlidInAction(view, this, info, currentChannelInfo))
    }

    /** Same rule as the banner strip: sub channel 0 or equal to the top channel means the top channel. */
    fun isSomeChannal(currentChannelInfo: ChannelInfo, topSid: Long, subSid: Long): Boolean {
        // Worked cases: current top 100/sub 100 matches banner 100/0, and current 100/0 matches
        // banner 100/100. A different top id never matches.
        if (topSid != currentChannelInfo.topSid) {
            return false
        }
        return subSid == currentChannelInfo.subSid ||
            (subSid == 0L && currentChannelInfo.subSid == currentChannelInfo.topSid) ||
            (currentChannelInfo.subSid == 0L && subSid == topSid)
    }

    fun onJoinChannelSuccess(args: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // dismiss never clears bannerInfo, so this can run after the banner has left. In that case
        // dismiss returns at once because bannerView is null.
        val info = bannerInfo ?: return
        if (!isSomeChannal(args.info, info.sid, info.ssid)) {
            dismiss()
        }
    }

    private fun dismiss() {
        val view = bannerView ?: return
        bannerView = null
        view.removeCallbacks(mDelayedScrollMarqueeRunable)
        view.removeCallbacks(mDelayedShowNextRunable)
        slide(view, 0F, -ScreenUtil.getInstance().widthPixels.toFloat(), 500) {
            container.removeView(view)
            onEnd()
        }
    }

    /**
     * Animates translationX and runs end only from onAnimationEnd, which Android also calls after
     * the animator is cancelled.
     */
    private fun slide(view: View, from: Float, to: Float, duration: Long, end: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", from, to)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                end()
            }
        })
        animator.start()
    }
}
