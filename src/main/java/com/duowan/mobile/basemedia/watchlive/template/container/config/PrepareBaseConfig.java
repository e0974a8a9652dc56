package com.duowan.mobile.basemedia.watchlive.template.container.config;

/** Config of the Prepare live-room template; its components are listed in the components factory. */
public class PrepareBaseConfig {
}
