/*
 * ComponentsFactory builds this wrapper reflectively, and newComponent returns a fresh
 * MicFreedomComponent, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mic.MicFreedomComponent;

public class MicFreedomComponentWrapper extends ComponentWrapper {
    @Override
    public MicFreedomComponent newComponent() {
        return new MicFreedomComponent();
    }
}
