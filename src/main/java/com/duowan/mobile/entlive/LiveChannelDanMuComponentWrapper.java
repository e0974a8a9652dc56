/*
 * ComponentsFactory builds this wrapper reflectively, and every newComponent call returns a fresh
 * LiveChannelDanMuComponent, typed narrowly for callers.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;

public class LiveChannelDanMuComponentWrapper extends ComponentWrapper {
    @Override
    public LiveChannelDanMuComponent newComponent() {
        return new LiveChannelDanMuComponent();
    }
}
