/*
 * ComponentsFactory creates this wrapper by reflection, and each newComponent call returns a new
 * ExtensibleVacancyComponent, typed narrowly for callers.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentWrapper;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;

public class ExtensibleVacancyComponentWrapper extends ComponentWrapper {
    @Override
    public ExtensibleVacancyComponent newComponent() {
        return new ExtensibleVacancyComponent();
    }
}
