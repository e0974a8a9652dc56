/*
 * ComponentsFactory creates this wrapper through its no-arg constructor, and each newComponent
 * call returns a new NewPkActivitiesComponent instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;

public class NewPkActivitiesComponentWrapper extends ComponentWrapper {
    @Override
    public NewPkActivitiesComponent newComponent() {
        return new NewPkActivitiesComponent();
    }
}
