/*
 * ComponentsFactory makes this wrapper by reflection, and each newComponent call returns a new
 * OfficialProgramInfoComponent, never a shared or reused instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;

public class OfficialProgramInfoComponentWrapper extends ComponentWrapper {
    @Override
    public OfficialProgramInfoComponent newComponent() {
        return new OfficialProgramInfoComponent();
    }
}
