package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;

/** The plug-in's extension of PrepareBaseConfig. */
public class PrepareContainerConfig extends PrepareBaseConfig {
}
