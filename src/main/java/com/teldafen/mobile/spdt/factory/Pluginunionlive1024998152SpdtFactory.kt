/*
 * Spdt loads this generated factory by class name to choose the IDataReportCore implementation for
 * the current flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.DEFAULT
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yymobile.core.statistic.DataReportCoreImpl
import com.yymobile.core.statistic.IDataReportCore

@SpdtIndex(clsName = "com.yymobile.core.statistic.IDataReportCore")
class Pluginunionlive1024998152SpdtFactory : SpdtExpectToActualFactory<IDataReportCore> {

    override fun create(): IDataReportCore? {
        val currentFlavor = Spdt.currentFlavor()
        // The flavor's exact class is matched. DEFAULT gets DataReportCoreImpl, and any other
        // flavor gets null, so Spdt.of throws for it.
        return when (currentFlavor::class) {
            DEFAULT::class -> DataReportCoreImpl()
            else -> null
        }
    }
}
