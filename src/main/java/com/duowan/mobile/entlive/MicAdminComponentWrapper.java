/*
 * ComponentsFactory makes this wrapper through its no-arg constructor, and each newComponent call
 * returns a new MicAdminComponent.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mic.MicAdminComponent;

public class MicAdminComponentWrapper extends ComponentWrapper {
    @Override
    public MicAdminComponent newComponent() {
        return new MicAdminComponent();
    }
}
