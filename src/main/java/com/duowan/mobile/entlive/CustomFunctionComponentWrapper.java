/*
 * ComponentsFactory builds this wrapper through its no-arg constructor, and newComponent returns a
 * fresh CustomFunctionComponent on every call.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.profile.CustomFunctionComponent;

public class CustomFunctionComponentWrapper extends ComponentWrapper {
    @Override
    public CustomFunctionComponent newComponent() {
        return new CustomFunctionComponent();
    }
}
