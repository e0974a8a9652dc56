/*
 * Spdt loads this generated factory by class name to pick the SpdtComponentController
 * implementation for the current flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.meidabasicvideoview.compat.component.DefaultComponentController
import com.yy.mobile.ui.meidabasicvideoview.compat.component.MeipaiComponentController
import com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController

@SpdtIndex(clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController")
class Pluginunionlive1054721108SpdtFactory : SpdtExpectToActualFactory<SpdtComponentController> {

    override fun create(): SpdtComponentController? {
        val currentFlavor = Spdt.currentFlavor()
        // Flavors are compared by exact class. MEIPAI gets MeipaiComponentController and every
        // other flavor gets DefaultComponentController, so create never returns null and Spdt.of
        // never throws for this type.
        return when (currentFlavor::class) {
            MEIPAI::class -> MeipaiComponentController()
            else -> DefaultComponentController()
        }
    }
}
