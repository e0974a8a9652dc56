/*
 * ComponentsFactory builds this wrapper reflectively, and every newComponent call yields a fresh
 * TestLiveParamSwitchComponent, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

public class TestLiveParamSwitchComponentWrapper extends ComponentWrapper {
    @Override
    public TestLiveParamSwitchComponent newComponent() {
        return new TestLiveParamSwitchComponent();
    }
}
