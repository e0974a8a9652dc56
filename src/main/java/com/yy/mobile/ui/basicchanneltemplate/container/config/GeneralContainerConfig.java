package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;

/** The plug-in's extension of GeneralBaseConfig. */
public class GeneralContainerConfig extends GeneralBaseConfig {
}
