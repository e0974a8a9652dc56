package com.yy.mobile.plugin.main.events;

/** The H5 page asks to close its window. */
public class IWebViewClient_closeActWindow_EventArgs {
}
