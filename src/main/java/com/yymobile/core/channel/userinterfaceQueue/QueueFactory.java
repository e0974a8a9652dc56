package com.yymobile.core.channel.userinterfaceQueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The named QueueManagers, one per name. */
public class QueueFactory {

    private static final Map<String, QueueManager> sQueues = new ConcurrentHashMap<>();

    public static QueueManager createQueueManager(String name) {
        // The create is atomic, so callers racing on one name share one manager, which starts
        // unstarted.
        return sQueues.computeIfAbsent(name, key -> new QueueManager());
    }

    /** Stops the named queue, drops its messages and forgets it. */
    public static void destroyQueueManager(String name) {
        QueueManager qm = sQueues.remove(name);
        if (qm != null) {
            // Stopping first clears the started and busy flags and removes any pending step before
            // the messages go.
            qm.setStop(true);
            qm.clear();
        }
    }
}
