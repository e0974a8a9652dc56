/*
 * ComponentsFactory makes this wrapper reflectively, and each newComponent call returns a new
 * CurtainComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.curtain.CurtainComponent;

public class CurtainComponentWrapper extends ComponentWrapper {
    @Override
    public CurtainComponent newComponent() {
        return new CurtainComponent();
    }
}
