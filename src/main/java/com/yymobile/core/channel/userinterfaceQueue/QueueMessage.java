package com.yymobile.core.channel.userinterfaceQueue;

/** One entry of a QueueManager: its payload and how long (ms) it holds the queue. */
public class QueueMessage {
    /**
     * Milliseconds the next message waits after this one is handed on.
     */
    public long delay;
    public Object object;
}
