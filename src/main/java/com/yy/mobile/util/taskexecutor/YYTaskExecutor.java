/*
 * Posts runnables to the main looper or to a cached thread pool, and lets callers cancel them
 * using the same Runnable. Background tasks stay in sPending until they finish, so removeTask can
 * cancel one that is still queued; for main-thread tasks it removes the pending callbacks.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/** Runs tasks on the main thread (optionally delayed) or on a background thread; pending ones can be removed. */
public class YYTaskExecutor {

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final ExecutorService sWorkers = Executors.newCachedThreadPool();
    private static final ConcurrentHashMap<Runnable, FutureTask<?>> sPending = new ConcurrentHashMap<>();

    public static void postToMainThread(Runnable task) {
        sMain.post(task);
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        sMain.postDelayed(task, delayMillis);
    }

    public static void execute(final Runnable task) {
        FutureTask<Object> future = new FutureTask<Object>(task, null) {
            @Override
            protected void done() {
                // remove(task, this) drops the entry only if it still maps to this future, so a
                // newer submission of the same runnable stays tracked.
                sPending.remove(task, this);
                try {
                    // get rethrows the task's exception wrapped in ExecutionException, so the
                    // cause is logged instead of being lost in the pool.
                    if (!isCancelled()) {
                        get();
                    }
                } catch (Exception e) {
                    MLog.error("YYTaskExecutor", e.getCause() != null ? e.getCause() : e);
                }
            }
        };
        sPending.put(task, future);
        sWorkers.execute(future);
    }

    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        sMain.removeCallbacks(task);
        FutureTask<?> future = sPending.remove(task);
        if (future != null) {
            // cancel(false) stops a queued task but does not interrupt one that is already
            // running.
            future.cancel(false);
        }
    }
}
