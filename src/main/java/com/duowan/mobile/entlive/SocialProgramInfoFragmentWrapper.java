/*
 * ComponentsFactory builds this wrapper by reflection, and newComponent returns a fresh
 * SocialProgramInfoFragment each time, never a shared one.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;

public class SocialProgramInfoFragmentWrapper extends ComponentWrapper {
    @Override
    public SocialProgramInfoFragment newComponent() {
        return new SocialProgramInfoFragment();
    }
}
