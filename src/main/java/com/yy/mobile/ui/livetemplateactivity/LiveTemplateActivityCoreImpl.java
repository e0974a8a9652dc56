package com.yy.mobile.ui.livetemplateactivity;

/** The live-template-activity core, registered for ILiveTemplateActivityCore by the host. */
public class LiveTemplateActivityCoreImpl implements ILiveTemplateActivityCoreInner {
}
