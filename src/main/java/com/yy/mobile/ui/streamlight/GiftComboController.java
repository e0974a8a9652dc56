package com.yy.mobile.ui.streamlight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/** The small combo button shown after the user sent a big gift; it hides itself after SHOW_MS. */
public class GiftComboController {

    static final long SHOW_MS = 5000;

    /**
     * One shared instance, so at most one small combo button exists across all callers and
     * parents.
     */
    private static final GiftComboController INSTANCE = new GiftComboController();

    /**
     * Kept in a field so removeTask matches the very Runnable that was posted; a fresh method
     * reference would not match.
     */
    private final Runnable mTimeOut = this::removeSmallCombo;
    private TextView mSmallCombo;
    private View.OnClickListener mClickListener;

    public static GiftComboController getInstance() {
        return INSTANCE;
    }

    /** True when no small combo button is shown (the last one timed out or was removed). */
    public boolean checkSmallComboTimeOut() {
        return mSmallCombo == null;
    }

    /** Shows the button at the bottom right of {@code parent}, {@code rightDp}/{@code bottomDp} from its edges. */
    public void showSmallCombo(int rightDp, int bottomDp, ViewGroup parent) {
        // Drops any earlier button and cancels its timer, so an old timer cannot remove this new
        // button early.
        removeSmallCombo();
        mSmallCombo = new TextView(parent.getContext());
        mSmallCombo.setText(R.string.gift_small_combo);
        // May be null here; a later setSmallComboClickListener also reaches the shown button.
        mSmallCombo.setOnClickListener(mClickListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // At density 3, rightDp 10 gives a 30 px margin.
        lp.rightMargin = (int) ResolutionUtils.convertDpToPixel(rightDp, parent.getContext());
        lp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottomDp, parent.getContext());
        parent.addView(mSmallCombo, lp);
        // Started after the view is added; removeSmallCombo runs on the main thread 5000 ms later.
        YYTaskExecutor.postToMainThread(mTimeOut, SHOW_MS);
    }

    public void setSmallComboClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        if (mSmallCombo != null) {
            mSmallCombo.setOnClickListener(listener);
        }
    }

    public void removeSmallCombo() {
        YYTaskExecutor.removeTask(mTimeOut);
        // Detaches only while still attached.
        if (mSmallCombo != null && mSmallCombo.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSmallCombo.getParent()).removeView(mSmallCombo);
        }
        mSmallCombo = null;
    }

    /**
     * Also drops the listener so this long-lived instance no longer holds it.
     */
    public void dispose() {
        removeSmallCombo();
        mClickListener = null;
    }
}
