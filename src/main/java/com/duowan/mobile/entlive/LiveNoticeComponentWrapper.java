/*
 * ComponentsFactory creates this wrapper reflectively, and each newComponent call returns a new
 * LiveNoticeComponent, never a shared one.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;

public class LiveNoticeComponentWrapper extends ComponentWrapper {
    @Override
    public LiveNoticeComponent newComponent() {
        return new LiveNoticeComponent();
    }
}
