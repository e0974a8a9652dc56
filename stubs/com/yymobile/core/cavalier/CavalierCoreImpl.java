/*
 * Stand-in for YY's cavalier core, whose reportDeviceId sends the device id to YY's servers:
 * records each report (count and last device id, the ANDROID_ID of the app context) instead.
 */
package com.yymobile.core.cavalier;

import android.provider.Settings;

import com.yymobile.core.ICoreManagerBase;

public class CavalierCoreImpl implements ICavalierCore {

    private int mReportCount;
    private String mLastDeviceId;

    @Override
    public synchronized void reportDeviceId() {
        mLastDeviceId = Settings.Secure.getString(ICoreManagerBase.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mReportCount++;
    }

    public synchronized int getReportCount() {
        return mReportCount;
    }

    public synchronized String getLastDeviceId() {
        return mLastDeviceId;
    }
}
