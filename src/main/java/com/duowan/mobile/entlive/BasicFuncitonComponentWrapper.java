/*
 * ComponentsFactory creates this wrapper through its no-arg constructor, and each newComponent
 * call returns a new BasicFuncitonComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;

public class BasicFuncitonComponentWrapper extends ComponentWrapper {
    @Override
    public BasicFuncitonComponent newComponent() {
        return new BasicFuncitonComponent();
    }
}
