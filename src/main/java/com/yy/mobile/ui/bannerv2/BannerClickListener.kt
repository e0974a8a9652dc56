/*
 * Handles a tap on a banner by reading the shared sid and ssid at click time, then either posting
 * BannerInChannelToast to the main thread or routing to the banner's yyMobileUrl via ARouter.
 */
package com.yy.mobile.ui.bannerv2

import android.net.Uri
import android.view.View

import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yymobile.core.channel.ChannelInfo

import java.util.concurrent.atomic.AtomicReference

internal class BannerClickListener(
    private val sid: AtomicReference<Long?>,
    private val ssid: AtomicReference<Long?>,
    private val controller: BannerController,
    private val bannerInfo: BannerInfo,
    private val currentChannelInfo: ChannelInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sidValue = sid.get()
        val ssidValue = ssid.get()
        // The toast path needs both ids non-null and isSomeChannal true; if either id is null, the
        // tap always navigates.
        if (sidValue != null && ssidValue != null && controller.isSomeChannal(currentChannelInfo, sidValue, ssidValue)) {
            YYTaskExecutor.postToMainThread(BannerInChannelToast)
        } else {
            ARouter.getInstance().build(Uri.parse(bannerInfo.yyMobileUrl)).navigation(controller.context)
        }
    }
}
