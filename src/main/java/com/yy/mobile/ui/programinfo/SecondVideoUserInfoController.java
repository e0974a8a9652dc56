package com.yy.mobile.ui.programinfo;

import android.support.v4.app.FragmentManager;

/** Default second-video user-info controller; its info comes from YY's servers. */
public class SecondVideoUserInfoController implements ISecondVideoUserInfoController {

    private FragmentManager mFragmentManager;

    public SecondVideoUserInfoController(FragmentManager fm) {
        mFragmentManager = fm;
    }

    @Override
    public void release() {
        // Clears the fragment manager reference so a released controller no longer keeps it alive.
        mFragmentManager = null;
    }
}
