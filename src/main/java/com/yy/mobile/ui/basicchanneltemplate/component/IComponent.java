package com.yy.mobile.ui.basicchanneltemplate.component;

/** A part of the live-room template that the components factory can list and create. */
public interface IComponent {
}
