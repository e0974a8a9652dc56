/*
 * ViewModelProviders gives one instance per activity. addActivityLayoutChangeLisenter hooks a
 * layout so that every layout pass records its width, which getLayoutWidth returns (0 until the
 * first pass). onCleared unhooks the layout when the activity's ViewModel store is cleared.
 */
package com.yy.mobile.ui.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.util.log.MLog;

/** Per-activity multi-window state: the watched layout's width as the multi-window mode changes it. */
public class MultiWindowViewModel extends ViewModel {

    private static final String TAG = "MultiWindowViewModel";
    private int mLayoutWidth;
    private View mLayout;
    private final View.OnLayoutChangeListener mListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // The width is right minus left of the new bounds. For example, left 0 and right
                // 1080 give 1080.
                mLayoutWidth = right - left;
            };

    public static MultiWindowViewModel get(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(MultiWindowViewModel.class);
    }

    public void addActivityLayoutChangeLisenter(FrameLayout layout) {
        // Only the last layout is kept, so onCleared unhooks only that one.
        mLayout = layout;
        layout.addOnLayoutChangeListener(mListener);
    }

    public void updateMultiWindowModeChanged(boolean isInMultiWindowMode) {
        MLog.info(TAG, "updateMultiWindowModeChanged " + isInMultiWindowMode);
    }

    public int getLayoutWidth() {
        return mLayoutWidth;
    }

    @Override
    protected void onCleared() {
        if (mLayout != null) {
            mLayout.removeOnLayoutChangeListener(mListener);
            mLayout = null;
        }
    }
}
