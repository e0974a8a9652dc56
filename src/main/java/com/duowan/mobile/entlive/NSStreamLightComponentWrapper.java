/*
 * ComponentsFactory builds this wrapper by reflection, and newComponent returns a fresh
 * NSStreamLightComponent each time, never one already attached.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;

public class NSStreamLightComponentWrapper extends ComponentWrapper {
    @Override
    public NSStreamLightComponent newComponent() {
        return new NSStreamLightComponent();
    }
}
