package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

/** Makes one component class; the factory creates each component through its wrapper. */
public abstract class ComponentWrapper {
    /**
     * Subclasses need a no-arg constructor because the factory creates them reflectively.
     */
    public abstract IComponent newComponent();
}
