/*
 * ComponentsFactory creates this wrapper by reflection, and each newComponent call returns a new
 * MicOnlineViewPagerComponent instance on every use.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;

public class MicOnlineViewPagerComponentWrapper extends ComponentWrapper {
    @Override
    public MicOnlineViewPagerComponent newComponent() {
        return new MicOnlineViewPagerComponent();
    }
}
