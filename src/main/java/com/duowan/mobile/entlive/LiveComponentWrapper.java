/*
 * ComponentsFactory makes this wrapper by reflection, and each newComponent call returns a new
 * LiveComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.live.livetemplate.LiveComponent;

public class LiveComponentWrapper extends ComponentWrapper {
    @Override
    public LiveComponent newComponent() {
        return new LiveComponent();
    }
}
