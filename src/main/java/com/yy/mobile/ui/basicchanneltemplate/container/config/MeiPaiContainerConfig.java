package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;

/** The plug-in's extension of MeiPaiBaseConfig. */
public class MeiPaiContainerConfig extends MeiPaiBaseConfig {
}
