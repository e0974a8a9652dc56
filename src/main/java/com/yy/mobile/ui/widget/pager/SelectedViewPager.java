/*
 * A ViewPager subclass with only the attribute-set constructor, which is the one used when
 * inflating from layouts.
 */
package com.yy.mobile.ui.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** ViewPager of the popups' tab pages. */
public class SelectedViewPager extends ViewPager {

    public SelectedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
