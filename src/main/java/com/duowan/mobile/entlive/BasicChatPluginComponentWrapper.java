/*
 * ComponentsFactory builds this wrapper reflectively, and newComponent returns a fresh
 * BasicChatPluginComponent, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;

public class BasicChatPluginComponentWrapper extends ComponentWrapper {
    @Override
    public BasicChatPluginComponent newComponent() {
        return new BasicChatPluginComponent();
    }
}
