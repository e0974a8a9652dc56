/*
 * ComponentsFactory makes this wrapper through its no-arg constructor, and each newComponent call
 * returns a new BaseChannelDanMuComponent.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

public class BaseChannelDanMuComponentWrapper extends ComponentWrapper {
    @Override
    public BaseChannelDanMuComponent newComponent() {
        return new BaseChannelDanMuComponent();
    }
}
