/*
 * Stand-in for YY's statistics reporting (the default flavor's IDataReportCore actual): it records the events
 * it was asked to report instead of sending them.
 */
package com.yymobile.core.statistic;

import com.teldafen.mobile.spdt.annotation.SpdtActual;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SpdtActual
public class DataReportCoreImpl implements IDataReportCore {

    private final List<String> mReported = new CopyOnWriteArrayList<>();

    @Override
    public void reportOnClickBackKeyExitedChannel() {
        mReported.add("reportOnClickBackKeyExitedChannel");
    }

    public List<String> getReported() {
        return mReported;
    }
}
