/*
 * Paces messages onto the main thread one at a time through the self-reposting mNext runnable. add
 * and start both call schedule, which posts mNext only when the queue is started, not stopped,
 * idle and non-empty. next polls one message, reposts itself after that message's delay, and then
 * posts the event. mBusy marks a pending run, so schedule never posts a second chain while one is
 * waiting.
 */
package com.yymobile.core.channel.userinterfaceQueue;

import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.LinkedList;

/**
 * Hands its messages on in order, on the main thread, as IQueueClient_onExecute_EventArgs on the plug-in bus;
 * each next one waits for the delay of the one before. Runs between start() and setStop(true).
 */
public class QueueManager {

    private final LinkedList<QueueMessage> mQueue = new LinkedList<>();
    private boolean mStarted;
    private boolean mStop;
    private boolean mBusy;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    public synchronized void setStop(boolean stop) {
        mStop = stop;
        if (stop) {
            mStarted = false;
            mBusy = false;
            // Drops any pending mNext; clearing mBusy lets a later start post a fresh run.
            YYTaskExecutor.removeTask(mNext);
        }
    }

    public synchronized void start() {
        mStarted = true;
        schedule();
    }

    public synchronized void add(QueueMessage msg) {
        mQueue.add(msg);
        schedule();
    }

    synchronized void clear() {
        mQueue.clear();
    }

    private void schedule() {
        if (mStarted && !mStop && !mBusy && !mQueue.isEmpty()) {
            mBusy = true;
            YYTaskExecutor.postToMainThread(mNext);
        }
    }

    private void next() {
        QueueMessage msg;
        synchronized (this) {
            msg = mStarted && !mStop ? mQueue.poll() : null;
            if (msg == null) {
                mBusy = false;
                return;
            }
            // The repost happens before the event goes out, so the wait before the next message
            // counts from this dispatch; a delay of 3000 holds the queue three seconds.
            YYTaskExecutor.postToMainThread(mNext, msg.delay);
        }
        // The post comes after the synchronized block, so bus handlers run without this queue's
        // lock held.
        EventApi.getPluginBus("plugin_pluginunionlive").post(new IQueueClient_onExecute_EventArgs(msg));
    }
}
