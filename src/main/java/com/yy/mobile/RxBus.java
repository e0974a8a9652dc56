package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Event bus: post(event) reaches, on the posting thread, every stream registered for the event's class. */
public class RxBus {

    private static final RxBus sDefault = new RxBus();
    /**
     * Serialized, so posts from several threads reach subscribers one at a time. Late subscribers
     * miss earlier events.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return mBus.ofType(eventType);
    }

    /** The generated binders' form; the two flags (YY's thread/back-pressure options) change nothing here. */
    public <T> Observable<T> register(Class<T> eventType, boolean flag1, boolean flag2) {
        return register(eventType);
    }
}
