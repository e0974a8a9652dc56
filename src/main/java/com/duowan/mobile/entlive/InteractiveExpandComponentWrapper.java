/*
 * ComponentsFactory builds this wrapper by reflection, and newComponent returns a fresh
 * InteractiveExpandComponent each time it is called.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

public class InteractiveExpandComponentWrapper extends ComponentWrapper {
    @Override
    public InteractiveExpandComponent newComponent() {
        return new InteractiveExpandComponent();
    }
}
