/*
 * Builds the AudienceLoadingEffect for the running build flavor by matching the runtime class of
 * Spdt.currentFlavor(). Five flavors get a SnapshotEffect or a NoEffect, and every other flavor
 * falls through to YYEffect. The SpdtIndex annotation ties this factory to the
 * AudienceLoadingEffect class name.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.HEYTAP
import com.teldafen.mobile.spdt.annotation.LAOTIE
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.VIVO
import com.teldafen.mobile.spdt.annotation.XIAOMI
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.NoEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.SnapshotEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.YYEffect

@SpdtIndex(clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect")
class Pluginunionlive1285019224SpdtFactory : SpdtExpectToActualFactory<AudienceLoadingEffect> {

    override fun create(): AudienceLoadingEffect? {
        val currentFlavor = Spdt.currentFlavor()
        // The match is on the flavor's KClass, not on equality of flavor objects. A flavor class
        // not listed here, such as a new one, gets YYEffect, so create() never actually returns
        // null.
        return when (currentFlavor::class) {
            MEIPAI::class -> SnapshotEffect()
            HEYTAP::class -> SnapshotEffect()
            VIVO::class -> SnapshotEffect()
            XIAOMI::class -> NoEffect()
            LAOTIE::class -> NoEffect()
            else -> YYEffect()
        }
    }
}
