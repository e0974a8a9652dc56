package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.userinterfaceQueue.QueueMessage;

/** Posted on the plug-in bus when a QueueManager hands on its next message. */
public class IQueueClient_onExecute_EventArgs {

    /**
     * The message the queue handed on, fixed at construction.
     */
    public final QueueMessage mMessage;

    public IQueueClient_onExecute_EventArgs(QueueMessage message) {
        mMessage = message;
    }
}
