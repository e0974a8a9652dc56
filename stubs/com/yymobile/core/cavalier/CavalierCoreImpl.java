/*
 * Stand-in for YY's cavalier core, whose reportDeviceId sends the device id to YY's servers:
 * counts the reports instead.
 */
package com.yymobile.core.cavalier;

public class CavalierCoreImpl implements ICavalierCore {

    private int mReportCount;

    @Override
    public synchronized void reportDeviceId() {
        mReportCount++;
    }

    public synchronized int getReportCount() {
        return mReportCount;
    }
}
