package com.yy.mobile.ui.programinfo;

import android.support.v4.app.FragmentManager;

/** Routed maker of a template's second-video user-info controller. */
public interface ISecondVideoInfoFactory {
    /**
     * The default controller keeps this fragment manager until its release is called.
     */
    ISecondVideoUserInfoController createSecondVideoController(FragmentManager fm);
}
