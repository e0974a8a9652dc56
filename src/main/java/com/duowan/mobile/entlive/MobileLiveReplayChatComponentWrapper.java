/*
 * ComponentsFactory makes this wrapper reflectively, and each newComponent call returns a new
 * MobileLiveReplayChatComponent, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

public class MobileLiveReplayChatComponentWrapper extends ComponentWrapper {
    @Override
    public MobileLiveReplayChatComponent newComponent() {
        return new MobileLiveReplayChatComponent();
    }
}
