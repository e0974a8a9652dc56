/*
 * Keeps banner broadcasts for an activity in a lifecycle-scoped ViewModel and hands them to
 * subscribers through one subject. Banners come in from an outside Flowable, from postBanner, or
 * from generated test banners. register returns that stream, merged with a timed mock source when
 * mock is set. The upstream subscription is dropped when a new source is attached or the ViewModel
 * is cleared.
 */
package com.yy.mobile.ui.bannerv2

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity

import com.yy.mobile.util.test.ImageProvider
import com.yy.mobile.util.test.rInt
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class BannerBroadcastReceiver : ViewModel() {
    /**
     * BehaviorSubject replays the latest banner to each new subscriber, so late registrants still
     * see the current one.
     */
    private val broadcastDataStream: BehaviorSubject<BannerInfo> = BehaviorSubject.create()
    private var d: Disposable? = null
    private var mock = false

    fun register() = if (mock) {
        Observable.merge(broadcastDataStream, mockIntervalBroadcast())
    } else {
        broadcastDataStream
    }

    fun startSubscribeBannerInfo(dataCallBack: () -> Flowable<BannerInfo>?): BannerBroadcastReceiver {
        // Drop the previous source first so two upstreams never feed the subject at once; a null
        // Flowable leaves d null.
        d?.dispose()
        d = dataCallBack()?.subscribe {
            broadcastDataStream.onNext(it)
        }
        return this
    }

    fun postBanner(bannerInfo: BannerInfo? = null) {
        broadcastDataStream.onNext(bannerInfo ?: generateBroadcast())
    }

    internal fun mockBroadcast(type: Int? = null) {
        broadcastDataStream.onNext(generateBroadcast(type))
    }

    private fun mockIntervalBroadcast(): Observable<BannerInfo> {
        val intervalDelay = rInt(3).toLong()
        val intervalTime = 2L
        val intervalDuration = 20L
        // Ticks come every 2 seconds, and the filter passes ticks 0 to 9 (20 / 2 = 10), so the
        // mock emits ten banners.
        return Observable.interval(intervalDelay, intervalTime, TimeUnit.SECONDS)
                // only emit for the mock duration
                .filter { it < intervalDuration / intervalTime }
                .map { generateBroadcast() }
    }

    /**
     * Uses the current channel's ids and fills the other fields with rInt values.
     */
    private fun generateBroadcast(type: Int? = null): BannerInfo {
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        val imageProvider = ImageProvider()
        return BannerInfo().apply {
            sid = channelInfo.topSid
            ssid = channelInfo.subSid
            fullService = rInt(2)
            icon = imageProvider.smallImage
            url = imageProvider.bigImage
            align = rInt(2)
            yyMobileUrl = "yymobile://Web/Features/5/Url/https%253A%252F%252Fwww.banner.example"
            clickType = rInt(2)
            content = "<font color=\"#FFFF5E\">test</font>为主播开通了尊贵守护，与主播岁岁月月感情不渝"
        }
    }

    override fun onCleared() {
        d?.dispose()
    }

    companion object {
        /**
         * Scoped to the activity, so every caller with the same activity gets the same instance.
         */
        fun get(ctx: FragmentActivity): com.yy.mobile.ui.bannerv2.BannerBroadcastReceiver {
            return ViewModelProviders.of(ctx).get(BannerBroadcastReceiver::class.java)
        }
    }
}
