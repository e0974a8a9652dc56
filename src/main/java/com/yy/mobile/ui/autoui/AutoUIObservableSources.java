package com.yy.mobile.ui.autoui;

/** The live-room areas whose layout requests the auto UI model passes to their subscribers. */
public enum AutoUIObservableSources {
    TOP_AREA,
    BOTTOM_AREA
}
