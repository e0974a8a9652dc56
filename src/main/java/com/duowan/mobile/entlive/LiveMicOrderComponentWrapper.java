/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and newComponent returns a
 * fresh LiveMicOrderComponent on every call.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.live.module.miclist.LiveMicOrderComponent;

public class LiveMicOrderComponentWrapper extends ComponentWrapper {
    @Override
    public LiveMicOrderComponent newComponent() {
        return new LiveMicOrderComponent();
    }
}
