/*
 * ComponentsFactory creates this wrapper by reflection, and every newComponent call yields a fresh
 * BannerInfoComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.banner.BannerInfoComponent;

public class BannerInfoComponentWrapper extends ComponentWrapper {
    @Override
    public BannerInfoComponent newComponent() {
        return new BannerInfoComponent();
    }
}
