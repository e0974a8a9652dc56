/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and newComponent returns a
 * fresh OnlineAudienceComponent on every call.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;

public class OnlineAudienceComponentWrapper extends ComponentWrapper {
    @Override
    public OnlineAudienceComponent newComponent() {
        return new OnlineAudienceComponent();
    }
}
