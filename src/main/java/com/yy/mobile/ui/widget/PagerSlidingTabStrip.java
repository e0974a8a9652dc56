/*
 * Builds one centered TextView tab for each adapter page and keeps the visual selection in step
 * with a ViewPager. setViewPager creates the tabs and registers a page listener. A tab click goes
 * through pager.setCurrentItem, so selection changes reach select by way of that listener. select
 * scales the current tab by 1 + mZoomMax, can dim the others, and stores mCurrent; onDraw then
 * underlines that tab. Typeface and expand settings only affect tabs built by a later setViewPager
 * call.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tab strip over a ViewPager: a text tab per page title, the selected one zoomed and underlined. */
public class PagerSlidingTabStrip extends LinearLayout {

    /**
     * Gets the clicked position and the pager's item from just before the click; it is called
     * after setCurrentItem.
     */
    public interface OnTabClickListener {
        void onClick(int selectedPos, int prePos);
    }

    private final Paint mPaint = new Paint();
    private int mUnderlineColor = 0xFF000000;
    private int mIndicatorHeight;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.BOLD;
    private boolean mShouldExpand;
    /**
     * Unselected tabs are dimmed to 0.6 alpha only when this and mFadeEnabled are both true.
     */
    private boolean mUseFadeEffect;
    private boolean mFadeEnabled;
    /**
     * Extra scale for the selected tab: 0.2 draws it at 1.2 times its size, and the default 0
     * means no zoom.
     */
    private float mZoomMax;
    private OnTabClickListener mOnTabClickListener;
    /**
     * Index of the selected tab; onDraw underlines the child at this index.
     */
    private int mCurrent;
    private ViewPager mPager;
    /**
     * A single listener instance, so setViewPager can remove it from the previous pager.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        // The default indicator is 3 dp in pixels, for example 9 px at density 3.
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
    }

    public void setUseFadeEffect(boolean useFadeEffect) {
        mUseFadeEffect = useFadeEffect;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        mFadeEnabled = fadeEnabled;
    }

    public void setZoomMax(float zoomMax) {
        mZoomMax = zoomMax;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int pos = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            // pre is read before setCurrentItem so the listener gets the old position; clicking
            // the current tab passes the same value twice.
            tab.setOnClickListener(v -> {
                int pre = pager.getCurrentItem();
                pager.setCurrentItem(pos);
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onClick(pos, pre);
                }
            });
            // Expanded tabs use zero width and weight 1 to share the width equally; otherwise each
            // tab wraps its text.
            addView(tab, mShouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Detaching from the old pager stops its page changes from driving this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // The initial selection copies the pager, because onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            float scale = i == position ? 1 + mZoomMax : 1;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
            tab.setAlpha(mUseFadeEffect && mFadeEnabled && i != position ? 0.6f : 1f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when mCurrent is out of range, for example before any tabs
        // exist, and then nothing is drawn.
        View tab = getChildAt(mCurrent);
        if (tab != null) {
            mPaint.setColor(mUnderlineColor);
            // The bar spans the tab's unscaled left and right edges and fills the bottom
            // mIndicatorHeight pixels of the strip.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mPaint);
        }
    }
}
