package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;

/** The plug-in's extension of OPBaseConfig. */
public class OPAudienceContainerConfig extends OPBaseConfig {
}
