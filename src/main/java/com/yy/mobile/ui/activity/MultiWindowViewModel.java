package com.yy.mobile.ui.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/** Per-activity multi-window state: whether the activity is in multi-window mode and the watched layout's size. */
public class MultiWindowViewModel extends ViewModel {

    private boolean mInMultiWindowMode;
    private int mLayoutWidth;
    private int mLayoutHeight;
    private View mLayout;
    private final View.OnLayoutChangeListener mListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                mLayoutWidth = right - left;
                mLayoutHeight = bottom - top;
            };

    public static MultiWindowViewModel get(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(MultiWindowViewModel.class);
    }

    public void addActivityLayoutChangeLisenter(FrameLayout layout) {
        mLayout = layout;
        layout.addOnLayoutChangeListener(mListener);
    }

    public void updateMultiWindowModeChanged(boolean isInMultiWindowMode) {
        mInMultiWindowMode = isInMultiWindowMode;
    }

    public boolean isInMultiWindowMode() {
        return mInMultiWindowMode;
    }

    public int getLayoutWidth() {
        return mLayoutWidth;
    }

    public int getLayoutHeight() {
        return mLayoutHeight;
    }

    @Override
    protected void onCleared() {
        if (mLayout != null) {
            mLayout.removeOnLayoutChangeListener(mListener);
            mLayout = null;
        }
    }
}
