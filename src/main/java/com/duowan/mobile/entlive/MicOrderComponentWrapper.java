/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and every newComponent
 * call yields a fresh MicOrderComponent.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mic.MicOrderComponent;

public class MicOrderComponentWrapper extends ComponentWrapper {
    @Override
    public MicOrderComponent newComponent() {
        return new MicOrderComponent();
    }
}
