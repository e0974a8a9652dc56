package com.yy.mobile.ui.mobilelive.replay.uicore;

/** The replay container, whose config is ReplayContainerConfig. */
public class ReplayContainer {
}
