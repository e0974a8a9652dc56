/*
 * send() queues a request and drains the queue into a serialized PublishSubject. start() releases,
 * in arrival order, whatever was queued while stopped, and stop() holds back later requests.
 * Subscribers see only the requests emitted after they subscribe.
 */
package com.yy.mobile.ui.autoui;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Queues the modules' layout requests and, while started, passes them in order to the consumer stream. */
public class AutoDataProcessor {

    private final Subject<LayoutInfo> mConsumer = PublishSubject.<LayoutInfo>create().toSerialized();
    private final Queue<LayoutInfo> mPending = new ConcurrentLinkedQueue<>();
    private volatile boolean mRunning;

    public Observable<LayoutInfo> registerConsumerObserver() {
        return mConsumer;
    }

    public void start() {
        mRunning = true;
        drain();
    }

    public void stop() {
        mRunning = false;
    }

    public void send(LayoutInfo info) {
        mPending.add(info);
        drain();
    }

    /**
     * synchronized so that two threads draining at once cannot reorder emissions. onNext runs
     * while the lock is held.
     */
    private synchronized void drain() {
        LayoutInfo info;
        while (mRunning && (info = mPending.poll()) != null) {
            mConsumer.onNext(info);
        }
    }
}
