/*
 * ComponentsFactory builds this wrapper reflectively through its no-arg constructor, and each
 * newComponent call returns a new AudienceVideoViewFragment.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

public class AudienceVideoViewFragmentWrapper extends ComponentWrapper {
    @Override
    public AudienceVideoViewFragment newComponent() {
        return new AudienceVideoViewFragment();
    }
}
