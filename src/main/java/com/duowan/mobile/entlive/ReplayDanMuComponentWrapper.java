/*
 * ComponentsFactory creates this wrapper by reflection, and each newComponent call returns a new
 * ReplayDanMuComponent, never one already attached.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

public class ReplayDanMuComponentWrapper extends ComponentWrapper {
    @Override
    public ReplayDanMuComponent newComponent() {
        return new ReplayDanMuComponent();
    }
}
