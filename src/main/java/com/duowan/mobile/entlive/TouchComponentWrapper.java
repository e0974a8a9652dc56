/*
 * ComponentsFactory makes this wrapper by reflection, and each newComponent call returns a new
 * TouchComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.touch.TouchComponent;

public class TouchComponentWrapper extends ComponentWrapper {
    @Override
    public TouchComponent newComponent() {
        return new TouchComponent();
    }
}
