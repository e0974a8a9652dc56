package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;

/** The plug-in's extension of MeiPaiMultiBaseConfig. */
public class MeiPaiMultiContainerConfig extends MeiPaiMultiBaseConfig {
}
