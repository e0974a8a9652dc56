package com.yy.mobile.ui.richtop.core;

/** Contribution ranking service. */
public interface IRichTopCore {
    boolean isLiveRichTop();
}
