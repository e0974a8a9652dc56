package com.yy.mobile.ui.basicchanneltemplate.component;

/** Base of the plug-in's own popups. */
public class BasePopupComponent extends PopupComponent {
}
