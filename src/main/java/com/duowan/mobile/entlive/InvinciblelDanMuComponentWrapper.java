/*
 * ComponentsFactory creates this wrapper through its no-arg constructor, and each newComponent
 * call returns a new InvinciblelDanMuComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;

public class InvinciblelDanMuComponentWrapper extends ComponentWrapper {
    @Override
    public InvinciblelDanMuComponent newComponent() {
        return new InvinciblelDanMuComponent();
    }
}
