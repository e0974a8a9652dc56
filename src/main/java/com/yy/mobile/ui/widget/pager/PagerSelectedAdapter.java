/*
 * An abstract FragmentPagerAdapter that only passes the FragmentManager to its superclass;
 * subclasses supply the pages.
 */
package com.yy.mobile.ui.widget.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** Fragment pager adapter of SelectedViewPager. */
public abstract class PagerSelectedAdapter extends FragmentPagerAdapter {

    public PagerSelectedAdapter(FragmentManager fm) {
        super(fm);
    }
}
