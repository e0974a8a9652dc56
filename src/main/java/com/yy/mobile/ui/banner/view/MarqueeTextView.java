package com.yy.mobile.ui.banner.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Single-line text that scrolls sideways when it is wider than the view. */
public class MarqueeTextView extends TextView {

    private int rollingInterval = 3000;
    private ObjectAnimator scroller;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single line, so the overflow is horizontal and scrollX can reveal it.
        setSingleLine();
    }

    /** Stops scrolling and shows the start of the text. */
    public void reset() {
        if (scroller != null) {
            scroller.cancel();
            scroller = null;
        }
        scrollTo(0, 0);
    }

    /** ms one pass over the text takes. */
    public MarqueeTextView setRollingInterval(int ms) {
        rollingInterval = ms;
        return this;
    }

    public void startScroll() {
        // Cancels any earlier animator first, so only one runs and scrolling restarts from 0.
        reset();
        // Distance is text width minus inner width. For example, 500 px of text in a 300 px view
        // with 10 px padding on each side scrolls 220 px.
        int hidden = (int) getPaint().measureText(getText().toString())
                - (getWidth() - getPaddingLeft() - getPaddingRight());
        // Text that fits does not scroll.
        if (hidden <= 0) {
            return;
        }
        scroller = ObjectAnimator.ofInt(this, "scrollX", 0, hidden);
        scroller.setDuration(rollingInterval);
        scroller.setRepeatCount(ValueAnimator.INFINITE);
        scroller.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator once the view leaves the window.
        reset();
    }
}
