package com.yymobile.core.messagequeue.newqueue;

import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;

/** The broadcast queues (named queues of QueueFactory). */
public class BroadCastQueueManager {

    /**
     * Unknown names do nothing. A known queue is stopped, emptied and forgotten.
     */
    public static void destroy(String queueName) {
        QueueFactory.destroyQueueManager(queueName);
    }
}
