/*
 * ComponentsFactory makes this wrapper reflectively, and each newComponent call returns a new
 * GuestPluginsComponent, never one already attached.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;

public class GuestPluginsComponentWrapper extends ComponentWrapper {
    @Override
    public GuestPluginsComponent newComponent() {
        return new GuestPluginsComponent();
    }
}
