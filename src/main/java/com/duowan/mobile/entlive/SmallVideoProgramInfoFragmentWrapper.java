/*
 * ComponentsFactory makes this wrapper reflectively, and each newComponent call returns a new
 * SmallVideoProgramInfoFragment, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

public class SmallVideoProgramInfoFragmentWrapper extends ComponentWrapper {
    @Override
    public SmallVideoProgramInfoFragment newComponent() {
        return new SmallVideoProgramInfoFragment();
    }
}
