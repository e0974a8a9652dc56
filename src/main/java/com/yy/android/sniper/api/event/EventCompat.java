package com.yy.android.sniper.api.event;

/** An object whose @BusEvent methods are bound in onEventBind and unbound in onEventUnBind. */
public interface EventCompat {
    /**
     * Binding and unbinding run in pairs, as in LiveComponent's view lifecycle.
     */
    void onEventBind();

    void onEventUnBind();
}
