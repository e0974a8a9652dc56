/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and every newComponent
 * call yields a fresh SlideFunctionsComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;

public class SlideFunctionsComponentWrapper extends ComponentWrapper {
    @Override
    public SlideFunctionsComponent newComponent() {
        return new SlideFunctionsComponent();
    }
}
