package com.yy.mobile.ui.programinfo;

/** Shows the user info of the second video. */
public interface ISecondVideoUserInfoController {
    /**
     * Drops what the controller holds; the default one clears its fragment manager.
     */
    void release();
}
