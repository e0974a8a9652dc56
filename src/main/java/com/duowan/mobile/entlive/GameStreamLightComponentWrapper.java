/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and every newComponent
 * call yields a fresh GameStreamLightComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;

public class GameStreamLightComponentWrapper extends ComponentWrapper {
    @Override
    public GameStreamLightComponent newComponent() {
        return new GameStreamLightComponent();
    }
}
