package com.yy.android.sniper.api.event;

/** Subscribes a target's @BusEvent methods to their buses (bindEvent) and drops them (unBindEvent). */
public interface EventBinder {
    void bindEvent(Object target);

    /**
     * Takes no target: it undoes whatever the last bindEvent subscribed.
     */
    void unBindEvent();
}
