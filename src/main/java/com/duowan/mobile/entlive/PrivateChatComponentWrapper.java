/*
 * ComponentsFactory builds this wrapper by reflection, and every newComponent call yields a fresh
 * PrivateChatComponent, never a shared one.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

public class PrivateChatComponentWrapper extends ComponentWrapper {
    @Override
    public PrivateChatComponent newComponent() {
        return new PrivateChatComponent();
    }
}
