package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;

/** The plug-in's extension of VivoBaseConfig. */
public class VivoAudienceContainerConfig extends VivoBaseConfig {
}
