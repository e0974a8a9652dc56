/*
 * Spdt loads this generated factory by class name to supply the SpdtAndroidBug5497 implementation.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.SpdtAndroidBug5497

@SpdtIndex(clsName = "com.yy.mobile.ui.ylink.SpdtAndroidBug5497")
class Pluginunionlive1394879929SpdtFactory : SpdtExpectToActualFactory<SpdtAndroidBug5497> {

    override fun create(): SpdtAndroidBug5497? {
        // The flavor is never read, so every flavor gets Enabled.
        return SpdtAndroidBug5497.Enabled()
    }
}
