package com.yy.live.basic.module.management;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

/** What a live-room module works over: the activity and its container views. */
public class ELModuleContext {
    private final FragmentActivity mActivity;
    private final ViewGroup[] mViews;

    public ELModuleContext(FragmentActivity activity, ViewGroup... views) {
        mActivity = activity;
        mViews = views;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    /**
     * The index follows the order of the views given to the constructor. An index out of range
     * throws ArrayIndexOutOfBoundsException.
     */
    public ViewGroup getView(int index) {
        return mViews[index];
    }
}
