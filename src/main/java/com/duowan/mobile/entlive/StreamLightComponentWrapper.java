/*
 * ComponentsFactory creates this wrapper through its no-arg constructor, and each newComponent
 * call returns a new StreamLightComponent.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.streamlight.StreamLightComponent;

public class StreamLightComponentWrapper extends ComponentWrapper {
    @Override
    public StreamLightComponent newComponent() {
        return new StreamLightComponent();
    }
}
