package com.yy.mobile.ui.bannerv2

import android.widget.Toast

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.functions.Consumer

/** Click on a banner of the channel the user is in: nothing to open, say so. */
object BannerInChannelToast : Runnable {
    override fun run() {
        Toast.makeText(ICoreManagerBase.getContext(), R.string.live_banner_in_channel, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Logs errors from the banner info stream under BannerCurtainPlay's tag.
 */
object BannerInfoStreamErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error(BannerCurtainPlay.TAG, "banner info stream error", t)
    }
}

/**
 * Logs errors from the join-channel stream under BannerView's tag.
 */
object JoinChannelStreamErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error(BannerView.TAG, "join channel stream error", t)
    }
}
