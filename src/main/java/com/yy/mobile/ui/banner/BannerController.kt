/*
 * Shows one banner at a time inside the host's root FrameLayout. showBannerInfo filters a banner
 * by type and channel, picks a cached layout by its align value and fills in text and images. It
 * then slides the view in from the right, starts the marquee and, after a delay, slides it out to
 * the left. Two atomic flags drive the flow: mShowing is held from a successful claim until the
 * banner is skipped or its exit ends, and showNextDoing blocks a second exit while one is running.
 * Each run of showNextBanner ends with host.presenter.showComplete(), and a channel-join event can
 * end the current banner early.
 */
package com.yy.mobile.ui.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.banner.view.MarqueeTextView
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo

import java.util.concurrent.atomic.AtomicBoolean

import org.jetbrains.anko.runOnUiThread

/**
 * 逐条展示banner，带进出场动画
 */
class BannerController(val host: BannerInfoComponent) : EventCompat {

    /**
     * Creates the event binder on the first bind only and reuses it on later binds.
     */
    override fun onEventBind() {
        if (mBannerControllerSniperEventBinder == null) {
            mBannerControllerSniperEventBinder = `BannerController$$EventBinder`()
        }
        mBannerControllerSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Unbinding before any bind does nothing, since the binder is still null.
        if (mBannerControllerSniperEventBinder != null) {
            mBannerControllerSniperEventBinder!!.unBindEvent()
        }
    }


    /**
     * 是否是指定sid,ssid
     */
    fun isSomeChannal(currentChannelInfo: ChannelInfo, topSid: Long, subSid: Long): Boolean{
        // A top sid mismatch fails at once; after that, a subSid of 0 on either side counts as
        // equal to the top sid. Example: banner sid=100 ssid=0 against current top=100 sub=100
        // matches through the second branch; banner ssid=100 against current sub=0 matches through
        // the third.
        if (topSid != currentChannelInfo.topSid) {
            return false
        }
        return if (subSid == currentChannelInfo.subSid) {
            //两个相等
            true
        } else if (subSid == 0L && currentChannelInfo.subSid == currentChannelInfo.topSid) {
            true
        } else if (currentChannelInfo.subSid == 0L && subSid == topSid) {
            true
        } else {
            false
        }
    }



    /**
     * 展示bannerinfo的信息
     */
    fun showBannerInfo(bannerInfo: BannerInfo) {
        //如果rootView等于空,直接返回
        val rootView: FrameLayout = host.bannerLayoutRoot ?: return
        // Unknown types are dropped before mShowing is touched, so they neither block the queue
        // nor advance it.
        if (!BannerConstants.BANNER_LIST.contains(bannerInfo.streamerType)) {
            MLog.info(TAG, "this banner is unkown type of type = ${bannerInfo.streamerType}")
            return
        }
        //已在展示状态则返回
        if (!mShowing.compareAndSet(false, true)) {
            // Only the caller that flips mShowing from false to true goes on; an overlapping call
            // returns here without calling showComplete.
            return
        }

        //当前要显示的的对象
        mCurrentbannerInfo = bannerInfo

        /// 1.检查这个当前banner是否在这个渠道中
        val currentChannelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        //不是全局的banner
        if (bannerInfo.fullService == 0) {
            // A fullService of 0 ties the banner to one channel. On a mismatch, showNextBanner()
            // is called with no view, which clears mShowing and asks the presenter for the next
            // banner at once.
            if (!isSomeChannal(currentChannelInfo, bannerInfo.sid, bannerInfo.ssid)) {
                showNextBanner()
                MLog.debug(TAG, "This banner is only shown in the specific service")
                MLog.debug(
                        TAG,
                        "current service sid=${currentChannelInfo.topSid} ssid=${currentChannelInfo.subSid}," +
                                " banner will show on sid=${bannerInfo.sid} ssid=${bannerInfo.ssid}"
                )
                return
            }
        }//if end

        //获取到当前的显示范围,或者显示的内容为空
        mCurrentBannerView = getShowBannerLayout(bannerInfo)
        // getShowBannerLayout gives null for align values other than 0, 1 and 2, or when inflation
        // had no context. The banner is then skipped the same way as a channel mismatch.
        if (mCurrentBannerView == null) {
            MLog.error(TAG, "This banner align value is undefined or will show content is null")
            showNextBanner()
            return
        }
        //这里指定缓存的视图,进行进出场动画
        val currentBannerView = mCurrentBannerView ?: return
        // The view work runs through runOnUiThread, so it happens on the main thread whatever
        // thread showBannerInfo was called from.
        host.context?.let { context ->
            context.runOnUiThread {
                //已经存在的,移除旧的
                if (currentBannerView.parent != null) {
                    (currentBannerView.parent as FrameLayout).let { oldRoot ->
                        if (oldRoot.id != rootView.id) {
                            // Cached layouts are reused across banners, so the view can still have
                            // a parent. It is detached here only when that parent's id differs
                            // from the current root's.
                            oldRoot.removeView(currentBannerView)
                        }
                    }
                }

                //添加布局文件到根布局内
                rootView.addView(currentBannerView)

                // Text and default images are set before the enter animation, so the view slides
                // in already filled; remote images arrive later.
                loadDataToBannerView(context, currentBannerView, bannerInfo)

                //进出场动画
                enterAnimation(currentBannerView) {
                    //开启文本滚动
                    if (currentBannerView.findViewById<MarqueeTextView>(R.id.marquee_text_view) != null) {
                        // The marquee starts 5000 ms after the slide-in ends, and the exit is
                        // scheduled separately after DELAY_TIME_SHOW_NEXT_RUNNABLE. Both are
                        // posted on the view, so onJoinChannelSuccess can cancel them with
                        // removeCallbacks.
                        currentBannerView.postDelayed(
                                mDelayedScrollMarqueeRunable,
                                5000
                        )
                    }
                    //延时后自动执行消失动作
                    currentBannerView.postDelayed(
                            mDelayedShowNextRunable,
                            BannerConstants.DELAY_TIME_SHOW_NEXT_RUNNABLE.toLong()
                    )
                }
            }
        }


    }

    /**
     * 出场动画,动画执行完成,开始下一个banner
     */
    private fun exitAnimation(view: View, dozeCallBack: () -> Unit) {
        // Moves translationX from 0 to minus the screen width over 500 ms, e.g. 0 to -1080 on a
        // 1080-pixel-wide screen, then runs the callback in onAnimationEnd.
        val screenWidth: Int = ScreenUtil.getInstance().widthPixels
        val animator =
                ObjectAnimator.ofFloat(view, "translationX", 0F, -screenWidth.toFloat())
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dozeCallBack()
            }
        })
        animator.start()
    }

    /**
     * 进场动画
     */
    fun enterAnimation(view: View, dozeCallBack: () -> Unit) {
        // Starts off-screen at translationX equal to the screen width and ends at 0 after 1000 ms.
        // Because the exit leaves a reused view at minus the width, this start value is what
        // brings it back.
        val screenWidth = ScreenUtil.getInstance().widthPixels
        val animator = ObjectAnimator.ofFloat(
                view,
                "translationX",
                screenWidth.toFloat(),
                0F
        )
        animator.duration = 1000
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dozeCallBack()
            }
        })
        animator.start()
    }

    /**
     * 收到当前正在显示后移除消息后，要检查一下是否需要开始下一个Banner
     */
    private fun showNextBanner(currentBannerView: View? = null) {
        // Guards against a second call during a running exit, for example the delayed runnable and
        // a channel-join event firing close together. Such a call returns without touching
        // mShowing.
        if (!showNextDoing.compareAndSet(false,true)){
            return
        }
        // The finally block clears showNextDoing only on the no-view path. On the view path the
        // flag must stay set until the animation callback, or a second exit could start
        // mid-animation.
        try {
            // With a view, both flags are cleared only after the exit animation ends and the view
            // is hidden and removed. showComplete comes last, so any banner shown in response
            // already sees mShowing as false.
            if (currentBannerView != null) {
                //执行出场动画,执行完成后,开始下一个
                exitAnimation(currentBannerView) {
                    currentBannerView.visibility = View.GONE
                    host.bannerLayoutRoot?.removeView(currentBannerView)
                    // The delayed runnables read this field when they run, so nulling it keeps
                    // them from acting on a removed view.
                    mCurrentBannerView = null
                    showNextDoing.set(false)
                    mShowing.set(false)
                    host.presenter.showComplete()
                }
            } else {
                //没有正在显示的Banner，直接检查下一个Banner
                mShowing.set(false)
                host.presenter.showComplete()
            }
        } finally {
            //出场动画执行中保持,由动画结束时重置
            if (currentBannerView == null) showNextDoing.set(false)
        }

    }

    /**
     * Inflates with no parent, so the view can be added to whichever root is current; returns null
     * when host.context is null.
     */
    private fun generateBannerLayout(resId: Int) = host.context?.let { View.inflate(it, resId, null) }

    fun loadDataToBannerView(context: Context, bannerLayout: View, bannerInfo: BannerInfo) {
        // Both lookups use hard casts, so every layout returned by getShowBannerLayout must
        // contain banner_icon and marquee_text_view.
        val icon = bannerLayout.findViewById<View>(R.id.banner_icon) as ImageView
        val textView = bannerLayout.findViewById<View>(R.id.marquee_text_view) as MarqueeTextView
        val showContent = getShowBannerContent(context, bannerInfo)
        // The text view is reused from the previous banner, so it is reset before new text is set.
        textView.reset()
        // Null content, from a streamerType with no case in getShowBannerContent, leaves empty
        // text instead of the last banner's text.
        if (showContent != null) {
            //解析html文本
            textView.text = fromHtml(showContent)
        } else {
            textView.text = ""
        }
        // Default background and icon go in first, so a reused view does not keep the last
        // banner's images while new ones load.
        textView.setBackgroundResource(R.drawable.live_banner_bg_default)
        icon.setImageResource(R.drawable.live_banner_icon_default)
        loadImg(context, bannerInfo, icon, textView)
    }

    private fun isGifUrl(url: String): Boolean {
        // Matches a ".gif" suffix or ".gif" followed by a query, such as "a.gif?w=10". The check
        // is case-sensitive, so "a.GIF" does not match.
        return url.endsWith(".gif") || url.contains(".gif?")
    }

    private fun loadImg(context: Context, bannerInfo: BannerInfo, icon: ImageView, textView: MarqueeTextView) {
        try {
            if (!TextUtils.isEmpty(bannerInfo.icon)) {
                // GIF urls are loaded through asGif() so they animate. Both paths use the default
                // icon as placeholder and on error.
                if (isGifUrl(bannerInfo.icon)) {
                    Glide.with(context).asGif().load(bannerInfo.icon)
                            .apply(
                                    RequestOptions().placeholder(R.drawable.live_banner_icon_default)
                                            .error(R.drawable.live_banner_icon_default)
                            )
                            .into(icon)
                } else {
                    Glide.with(context).load(bannerInfo.icon)
                            .apply(
                                    RequestOptions().placeholder(R.drawable.live_banner_icon_default)
                                            .error(R.drawable.live_banner_icon_default)
                            )
                            .into(icon)
                }
            } else {
                if (icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }
            // The previous background request is cleared before a new one starts, so a slow load
            // for an earlier banner cannot set its drawable on the reused text view.
            Glide.with(context).clear(mBgTarget)
            if (!TextUtils.isEmpty(bannerInfo.url)) {
                mBgTarget = Glide.with(context).load(bannerInfo.url)
                        .apply(
                                RequestOptions().placeholder(R.drawable.live_banner_bg_default).error(R.drawable.live_banner_bg_default)
                        )
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // The loaded drawable becomes the text view's background, not the
                                // root layout's.
                                textView.background = resource
                            }
                        })
            }
        } catch (e: Exception) {
            // Any exception from the image loads is logged and swallowed, so the banner still
            // shows with the defaults set earlier.
            MLog.error(TAG, e)
        }
    }


    /**
     * Layouts are cached per align value, so each style is inflated once. Kotlin's getOrPut treats
     * a stored null as absent, so a failed inflate is tried again for the next banner with that
     * align.
     */
    private fun getShowBannerLayout(bannerInfo: BannerInfo): View? =
            when (bannerInfo.align) {
                1 -> mBannerLayoutMap.getOrPut(bannerInfo.align) {
                    generateBannerLayout(
                            R.layout.live_banner_layout_style_one
                    )
                }
                0 -> mBannerLayoutMap.getOrPut(bannerInfo.align) {
                    generateBannerLayout(
                            R.layout.live_banner_layout_style_two
                    )
                }
                2 -> mBannerLayoutMap.getOrPut(bannerInfo.align) {
                    generateBannerLayout(
                            R.layout.live_banner_layout_style_top_list
                    )
                }
                else -> {
                    null
                }
            }

    /**
     * Most types fill a string resource through String.format with base64-decoded names. Types 6
     * and 7 use content as is, and any other type gives null. Type 4 uses the super title with
     * rankNum only when rankType is 1.
     */
    private fun getShowBannerContent(context: Context, bannerInfo: BannerInfo): String? =
            when (bannerInfo.streamerType) {
                0 ->
                    String.format(
                            context.resources.getString(R.string.live_banner_guard_love_title),
                            decoderForBase64(bannerInfo.userName)
                    )
                1 ->
                    String.format(
                            context.resources.getString(R.string.live_banner_guard_angel_title),
                            decoderForBase64(bannerInfo.userName)
                            , decoderForBase64(bannerInfo.anchorName)
                    )
                2 ->
                    String.format(
                            context.resources.getString(R.string.live_banner_world_title),
                            decoderForBase64(bannerInfo.userName)
                            , decoderForBase64(bannerInfo.anchorName)
                    )
                3 ->
                    String.format(
                            context.resources.getString(R.string.live_banner_reward_title),
                            decoderForBase64(bannerInfo.userName)
                            , decoderForBase64(bannerInfo.anchorName)
                            , bannerInfo.gainName
                            , bannerInfo.gainNum
                    )
                4 ->
                    if (bannerInfo.rankType == 1) {
                        String.format(
                                context.resources.getString(R.string.live_banner_rise_super_title),
                                decoderForBase64(bannerInfo.anchorName)
                                , bannerInfo.gainNum
                                , bannerInfo.rankNum
                                , bannerInfo.gainName
                        )
                    } else {
                        String.format(
                                context.resources.getString(R.string.live_banner_rise_title),
                                decoderForBase64(bannerInfo.anchorName)
                                , bannerInfo.gainNum, bannerInfo.gainName
                        )
                    }
                5 ->
                    String.format(
                            context.resources.getString(R.string.live_banner_support_title),
                            bannerInfo.fansClub
                            , decoderForBase64(bannerInfo.anchorName)
                    )
                6 ->
                    bannerInfo.content
                7 ->
                    bannerInfo.content
                else -> null
            }

    /**
     * If host.context is null or gives no WindowManager, outMetrics keeps its defaults and 0 is
     * returned.
     */
    fun getScreenWidth(): Int {
        val wm = host.context
            ?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

        val outMetrics = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(outMetrics)
        return outMetrics.widthPixels

    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.debug(TAG, "onJoinChannelSuccess id=%s", channelInfo.toString())
        // Only a showing banner whose sid and ssid do not match the joined channel is cut short.
        // fullService is not checked here, so a global banner with a different sid is also
        // removed.
        if (isShowing()) {
            val info = mCurrentbannerInfo
            if (info != null && !isSomeChannal(channelInfo, info.sid, info.ssid)) {
                //播放消失
                mCurrentBannerView?.removeCallbacks(mDelayedScrollMarqueeRunable)
                // Both pending runnables are removed first, so the scheduled exit cannot call
                // showNextBanner again after this call starts the exit animation.
                mCurrentBannerView?.removeCallbacks(mDelayedShowNextRunable)
                showNextBanner(mCurrentBannerView)
                return
            }
        }

    }


    /**
     * Sets a 3500 rolling interval and starts scrolling on whatever view is current when it runs.
     * If the banner has already gone, mCurrentBannerView is null and nothing happens.
     */
    val mDelayedScrollMarqueeRunable = Runnable {
        mCurrentBannerView?.findViewById<MarqueeTextView>(R.id.marquee_text_view)?.setRollingInterval(3500)?.startScroll()
    }

    /**
     * Reads mCurrentBannerView when it runs rather than capturing the view when it is posted.
     */
    val mDelayedShowNextRunable = Runnable {
        showNextBanner(mCurrentBannerView)
    }


    /**
     * True from a successful claim in showBannerInfo until the banner is skipped or its exit
     * animation ends.
     */
    fun isShowing(): Boolean {
        return mShowing.get()
    }

    /**
     * Keyed by align value 0, 1 or 2, with one reusable view per style.
     */
    private val mBannerLayoutMap: HashMap<Int, View?> = HashMap()
    private val mShowing = AtomicBoolean(false)
    /**
     * Kept after a banner ends; onJoinChannelSuccess reads it only while mShowing is true.
     */
    private var mCurrentbannerInfo: BannerInfo? = null
    private var mCurrentBannerView: View? = null
    /**
     * Handle for the pending background load, cleared by the next loadImg before it starts
     * another.
     */
    private var mBgTarget: SimpleTarget<Drawable>? = null
    /**
     * True while showNextBanner is running and, on the view path, until the exit animation's
     * callback ends.
     */
    private val showNextDoing = AtomicBoolean(false)

    companion object {
        const val TAG = "MeiPaiBannerController"
    }

    /**
     * Created lazily by onEventBind and reused for every later bind and unbind.
     */
    private var mBannerControllerSniperEventBinder: EventBinder? = null

}
