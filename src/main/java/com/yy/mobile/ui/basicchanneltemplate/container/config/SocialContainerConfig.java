package com.yy.mobile.ui.basicchanneltemplate.container.config;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;

/** The plug-in's extension of SocialBaseConfig. */
public class SocialContainerConfig extends SocialBaseConfig {
}
