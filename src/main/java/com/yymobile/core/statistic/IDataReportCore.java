package com.yymobile.core.statistic;

import com.teldafen.mobile.spdt.annotation.SpdtExpect;

/** Statistics of the live room; flavors without an actual report nothing. */
@SpdtExpect
public interface IDataReportCore {
    /**
     * Reports that the back key made the user leave the channel.
     */
    void reportOnClickBackKeyExitedChannel();
}
