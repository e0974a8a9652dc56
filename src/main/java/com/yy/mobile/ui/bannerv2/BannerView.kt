/*
 * Curtain-play entry for one banner. startPlay listens on RxBus for join-channel-success events,
 * creates a BannerController for the given container and shows the banner info. The controller's
 * completion callback calls requestSelfPlayEnd with the activity. endPlay drops the controller and
 * clears the subscriptions.
 */
package com.yy.mobile.ui.bannerv2

import android.support.v4.app.FragmentActivity
import android.widget.FrameLayout

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.curtain.ICurtainPlay
import com.yy.mobile.util.log.MLog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class BannerView(private val bannerInfo: BannerInfo, val activity: FragmentActivity?, val isAudience: Boolean) : ICurtainPlay {

    companion object {
        const val TAG = "Banner"
    }

    internal var currentPlayingBanner: BannerController? =null
    private var compositeDisposable = CompositeDisposable()

    override fun startPlay(container: FrameLayout) {
        // Clearing first keeps a repeated startPlay from stacking join listeners; events that
        // arrive while there is no controller are ignored by the null-safe call.
        compositeDisposable.clear()
        compositeDisposable.add(RxBus.getDefault()
                .register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                .subscribe(Consumer {
                    MLog.info(TAG,"join room previousState topsid= ${it.info.topSid},")
                    currentPlayingBanner?.onJoinChannelSuccess(it)
                }, JoinChannelStreamErrorLogger))


        // With a null activity no controller is created, so nothing is shown and join events are
        // dropped.
        activity?.let {
            currentPlayingBanner = BannerController(it, container, isAudience)
            {requestSelfPlayEnd(activity)}
            currentPlayingBanner?.showBannerInfo(bannerInfo)
        }
    }


    override val priority: Int get() {
        return 1
    }

    override fun endPlay() {
        super.endPlay()
        currentPlayingBanner = null
        compositeDisposable.clear()
    }

    /**
     * These end callbacks only log and release nothing themselves.
     */
    override fun endPlayWithInvisible() {
        MLog.info(TAG,"endPlayWithInvisible")
    }

    override fun endPlayWithPlayDurationOfTimeOut() {
        MLog.info(TAG,"endPlayWithInvisible")
    }

    override fun endPlayWithError() {
        MLog.info(TAG,"endPlayWithError")
    }

    override fun endPlayWithCanNotPlay() {
        MLog.info(TAG,"endPlayWithCanNotPlay")
    }

    override fun playOnLevelNumber(): ICurtainPlay.PlayLevel {
        return ICurtainPlay.PlayLevel.BANNER
    }
}
