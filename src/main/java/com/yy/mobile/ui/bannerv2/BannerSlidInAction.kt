/*
 * Runs after a banner slides in, scheduling the controller's marquee-scroll runnable after 500 ms
 * and its show-next runnable after 5000 ms on the banner view.
 */
package com.yy.mobile.ui.bannerv2

import android.view.View

import com.yymobile.core.channel.ChannelInfo

internal class BannerSlidInAction(
    private val currentBannerView: View,
    private val controller: BannerController,
    private val bannerInfo: BannerInfo,
    private val currentChannelInfo: ChannelInfo
) : () -> Unit {
    override fun invoke() {
        currentBannerView.postDelayed(controller.mDelayedScrollMarqueeRunable, 500)

        currentBannerView.postDelayed(controller.mDelayedShowNextRunable, 5000)
    }
}
