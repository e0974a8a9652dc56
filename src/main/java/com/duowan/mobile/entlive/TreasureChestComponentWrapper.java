/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and newComponent returns a
 * fresh TreasureChestComponent on every call.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;

public class TreasureChestComponentWrapper extends ComponentWrapper {
    @Override
    public TreasureChestComponent newComponent() {
        return new TreasureChestComponent();
    }
}
