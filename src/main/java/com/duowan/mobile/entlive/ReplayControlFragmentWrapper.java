/*
 * ComponentsFactory builds this wrapper reflectively, and newComponent returns a fresh
 * ReplayControlFragment, typed narrowly so callers need no cast.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;

public class ReplayControlFragmentWrapper extends ComponentWrapper {
    @Override
    public ReplayControlFragment newComponent() {
        return new ReplayControlFragment();
    }
}
