package com.yy.mobile.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/** Offers a back press to the activity's fragments that handle back, topmost first. */
public class BackHandlerHelper {

    /** Implemented by fragments that handle back; true when consumed. */
    public interface FragmentBackHandler {
        boolean onBackPressed();
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the list is taken as topmost, so fragments added later get the back
        // press first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Hidden or detached fragments are passed over, and the first one that returns true
            // stops the walk; child fragments are never asked.
            if (fragment instanceof FragmentBackHandler && fragment.isAdded() && !fragment.isHidden()
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
