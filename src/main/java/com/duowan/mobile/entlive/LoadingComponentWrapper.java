/*
 * ComponentsFactory builds this wrapper by reflection, and every newComponent call yields a fresh
 * LoadingComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.social.ui.LoadingComponent;

public class LoadingComponentWrapper extends ComponentWrapper {
    @Override
    public LoadingComponent newComponent() {
        return new LoadingComponent();
    }
}
