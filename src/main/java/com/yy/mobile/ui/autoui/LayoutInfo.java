package com.yy.mobile.ui.autoui;

import android.view.View;

import java.lang.ref.WeakReference;

/** A module's request to lay out its view in an area, with an optional priority. */
public class LayoutInfo {

    /**
     * Held weakly so a pending layout request does not keep the module's view alive; get() returns
     * null once the view is collected.
     */
    private final WeakReference<View> targetView;
    private final AutoUIObservableSources sources;
    /**
     * May be null when no priority is given.
     */
    private final Integer priority;

    public LayoutInfo(View targetView, AutoUIObservableSources sources, Integer priority) {
        this.targetView = new WeakReference<>(targetView);
        this.sources = sources;
        this.priority = priority;
    }

    public WeakReference<View> getTargetView() {
        return targetView;
    }

    public AutoUIObservableSources getSources() {
        return sources;
    }

    public Integer getPriority() {
        return priority;
    }
}
