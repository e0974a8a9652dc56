/*
 * ComponentsFactory builds this wrapper reflectively, and every newComponent call yields a fresh
 * NewPkActivitiesGiftComponent, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;

public class NewPkActivitiesGiftComponentWrapper extends ComponentWrapper {
    @Override
    public NewPkActivitiesGiftComponent newComponent() {
        return new NewPkActivitiesGiftComponent();
    }
}
