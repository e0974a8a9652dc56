/*
 * ComponentsFactory makes this wrapper through its no-arg constructor, and each newComponent call
 * returns a new ProgramInfoFragment instance.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;

public class ProgramInfoFragmentWrapper extends ComponentWrapper {
    @Override
    public ProgramInfoFragment newComponent() {
        return new ProgramInfoFragment();
    }
}
