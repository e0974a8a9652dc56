/*
 * ComponentsFactory creates this wrapper reflectively, and each newComponent call returns a new
 * PluginsDanMuComponent, typed narrowly for callers.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;

public class PluginsDanMuComponentWrapper extends ComponentWrapper {
    @Override
    public PluginsDanMuComponent newComponent() {
        return new PluginsDanMuComponent();
    }
}
