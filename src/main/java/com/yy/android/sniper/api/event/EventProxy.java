/*
 * Binds one target's handlers to bus streams and later releases them. A subclass's bindEvent(T)
 * sets target, flips invoke and stores each subscription; events from those streams enter
 * mProjectConsumer and reach the subclass's projectEventConsume. unBindEvent disposes everything
 * and resets the state, so binding can start over.
 */
package com.yy.android.sniper.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Base of the generated Foo$$EventBinder: keeps the bound target and its subscriptions. */
public abstract class EventProxy<T extends EventCompat> implements EventBinder {

    /**
     * Set by a subclass's bind and cleared by unBindEvent's compareAndSet, so unbinding twice, or
     * before any bind, does nothing.
     */
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new CopyOnWriteArrayList<>();

    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            projectEventConsume(event);
        }
    };

    protected final Consumer<Object> mPluginConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            pluginEventConsume(event);
        }
    };

    public abstract void bindEvent(T target);

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvent(Object target) {
        // Erasure makes this a cast to EventCompat, so a target of another type throws
        // ClassCastException.
        bindEvent((T) target);
    }

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable d : mSniperDisposableList) {
                d.dispose();
            }
            mSniperDisposableList.clear();
            target = null;
        }
    }
}
