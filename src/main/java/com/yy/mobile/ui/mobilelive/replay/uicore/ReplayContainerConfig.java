package com.yy.mobile.ui.mobilelive.replay.uicore;

/** Config of the replay container; its components are listed in the components factory. */
public class ReplayContainerConfig {
}
