package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;

/** The plug-in's extension of EntertainmentBaseConfig. */
public class EntertainmentContainerConfig extends EntertainmentBaseConfig {
}
