/*
 * Spdt loads this generated factory by class name to pick the EntLiveCoreManager.CoreInitialize
 * implementation for the flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager

@SpdtIndex(clsName = "com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager\$CoreInitialize")
class Pluginunionlive1267769158SpdtFactory : SpdtExpectToActualFactory<EntLiveCoreManager.CoreInitialize> {

    override fun create(): EntLiveCoreManager.CoreInitialize? {
        val currentFlavor = Spdt.currentFlavor()
        // Flavors are compared by exact class. MEIPAI gets LiteCoreInitialize and all other
        // flavors get DefaultCoreInitialize, so the result is never null.
        return when (currentFlavor::class) {
            MEIPAI::class -> EntLiveCoreManager.LiteCoreInitialize()
            else -> EntLiveCoreManager.DefaultCoreInitialize()
        }
    }
}
