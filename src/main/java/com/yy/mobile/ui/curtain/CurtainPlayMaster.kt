/*
 * Queues curtain plays in one priority queue per level and keeps at most one started play per
 * level, recorded in playStatusMap. requestPlay offers a play and calls tryPlay, which moves off
 * the main thread and runs realTryPlay. realTryPlay polls the queue head and either starts it,
 * ends it when canPlay is false, or holds it on a 5-second timer while the host is stopped.
 * startPlay records the level as busy, then on the main thread arms a max-play timer and publishes
 * currentPlay. requestPlayEnd frees the level and tries the next play. Lifecycle callbacks toggle
 * isStop, and onCleared disposes all pending timers.
 */
package com.yy.mobile.ui.curtain

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v4.app.FragmentActivity

import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 * [CurtainPlayMaster]
 *
 * 帘子队列播放管理
 */
class CurtainPlayMaster : ViewModel(), LifecycleObserver {
    /**
     * Set only on the main thread inside startPlay, so observers receive each play at the moment
     * it should be shown.
     */
    val currentPlay: MutableLiveData<ICurtainPlay> = MutableLiveData()
    // 存储对应层级当前真正播放的play
    private val playStatusMap: MutableMap<Int, WeakReference<ICurtainPlay>> = mutableMapOf()
    /**
     * One queue per level int, created lazily by getPriorityBlockingQueue under a lock on this
     * map.
     */
    private val playQueueMap: MutableMap<Int, PriorityBlockingQueue<ICurtainPlay>> = mutableMapOf()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Written by lifecycle callbacks and read from timer and executor threads, so every write is
     * visible to those readers.
     */
    @Volatile
    private var isStop = false
    /**
     * Holds the max-play timer of the play now running on each level; the entry is removed when
     * the timer fires or the play ends.
     */
    private val timeOutDisposableMap: MutableMap<Int, Disposable> = ConcurrentHashMap()
    /**
     * An entry means a play was polled while stopped and is waiting out its 5-second delay;
     * realTryPlay starts nothing else on that level meanwhile.
     */
    private val invisibleDisposableMap: MutableMap<Int, Disposable> = ConcurrentHashMap()

    fun requestPlay(play: ICurtainPlay) {
        MLog.info(TAG, "receive  request play info = " + play.name())
        // The queue is unbounded, so offer does not block; the play waits here until its level is
        // free.
        getPriorityBlockingQueue(play.playOnLevelNumber().level).offer(play)
        tryPlay(play.playOnLevelNumber().level)
    }

    private fun getPriorityBlockingQueue(level: Int): PriorityBlockingQueue<ICurtainPlay> {
        synchronized(playQueueMap) {
            var queue = playQueueMap[level]
            if (queue == null) {
                // 10 is only the initial capacity, and the queue grows past it.
                queue = PriorityBlockingQueue(10)
                playQueueMap[level] = queue
            }
            return queue
        }
    }

    fun requestPlayEnd(play: ICurtainPlay) {
        MLog.info(TAG, "receive end notify of play = " + play.name())
        // The check and the removal run under one lock, so only the play recorded for its level
        // passes. A play that was never started, already ended, or whose weak reference was
        // cleared is ignored, and its endPlay is not called.
        if (synchronized(playStatusMap) { checkPlayStatusTarget(play).also { if (it) removePlayStatus(play.playOnLevelNumber().level) } }) {
            // Cancels the pending timeout so it cannot end this play a second time.
            timeOutDisposableMap.remove(play.playOnLevelNumber().level)?.let {
                MLog.info(TAG, "timeOutDisposableMap# dispose of level = " + play.playOnLevelNumber().level)
                it.dispose()
            }
            play.endPlay()
            tryPlay(play.playOnLevelNumber().level)
        }
    }

    private fun removePlayStatus(level: Int) {
        synchronized(playStatusMap) {
            playStatusMap.remove(level)
        }
    }

    private fun containsPlayStatus(level: Int): Boolean {
        synchronized(playStatusMap) {
            return playStatusMap.containsKey(level)
        }
    }

    internal fun checkPlayStatusTarget(curtainPlay: ICurtainPlay): Boolean {
        synchronized(playStatusMap) {
            // A cleared weak reference yields null here, so the method returns false.
            playStatusMap[curtainPlay.playOnLevelNumber().level]?.get()?.let {
                if (it == curtainPlay)
                    return true
            }
            return false
        }
    }

    private fun getPlayStatusTarget(level: Int): ICurtainPlay? {
        synchronized(playStatusMap) {
            return playStatusMap[level]?.get()
        }
    }

    private fun updatePlayStatus(level: Int, play: ICurtainPlay) {
        synchronized(playStatusMap) {
            playStatusMap[level] = WeakReference(play)
        }
    }

    private fun tryPlay(level: Int) {
        // On the main thread the check is handed to YYTaskExecutor; on any other thread it runs
        // inline.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            YYTaskExecutor.execute(Runnable { realTryPlay(level) })
        } else realTryPlay(level)
    }

    private fun realTryPlay(level: Int) {
        MLog.info(TAG, "tryPlay# be call, current thread : ${Thread.currentThread().name}")
        val priorityBlockingQueue = getPriorityBlockingQueue(level)
        // Locks the queue so two tryPlay calls for one level cannot both pass the busy check and
        // start two plays.
        synchronized(priorityBlockingQueue) {
            MLog.info(TAG, "tryPlay# be call, start check")
            // The head is peeked first so that it stays queued while the level is busy or an
            // invisible check is pending.
            val temp = priorityBlockingQueue.peek() ?: return
            if (containsPlayStatus(temp.playOnLevelNumber().level)) {
                MLog.info(TAG, "play level=" + temp.playOnLevelNumber().level + " is plaing")
                return
            } else if (invisibleDisposableMap.containsKey(temp.playOnLevelNumber().level)) {
                MLog.info(TAG, "tryPlay# play=" + temp.name() + " has checking about invisible")
                return
            }
            val next = priorityBlockingQueue.poll()
            MLog.info(TAG, "tryPlay# play=" + next.name() + ", isStop: " + this.isStop + ", isCanPlay: " + next.canPlay())
            // A play that refuses is ended through endPlayWithCanNotPlay, and the next one is
            // tried; the nested call can re-enter this queue's lock.
            if (!next.canPlay()) {
                next.endPlayWithCanNotPlay()
                tryPlay(next.playOnLevelNumber().level)
                return
            }
            if (!this.isStop) {
                startPlay(next)
            } else {
                // While stopped, the play waits 5 seconds. If the host is still stopped then, it
                // ends as invisible and the next play is tried; if it has restarted, the play
                // starts. A timer error ends it with endPlayWithError.
                invisibleDisposableMap[next.playOnLevelNumber().level] = Single.timer(5, TimeUnit.SECONDS, Schedulers.io())
                        .subscribe(Consumer {
                            invisibleDisposableMap.remove(next.playOnLevelNumber().level)
                            if (this.isStop) {
                                next.endPlayWithInvisible()
                                tryPlay(next.playOnLevelNumber().level)
                            } else startPlay(next)
                        }, Consumer {
                            MLog.error(TAG, "tryPlay# timer", it)
                            next.endPlayWithError()
                            tryPlay(next.playOnLevelNumber().level)
                        })
            }
        }
    }

    private fun startPlay(curtainPlay: ICurtainPlay) {
        MLog.info(TAG, "tryPlay# prePlay play=" + curtainPlay.name())
        // The status is recorded before the main-thread hop, so the level already counts as busy
        // for any concurrent tryPlay.
        updatePlayStatus(curtainPlay.playOnLevelNumber().level, curtainPlay)
        curtainPlay.prePlay()
        // Added to compositeDisposable so that onCleared drops a delivery that has not reached the
        // main thread yet.
        compositeDisposable.add(Single.just(curtainPlay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // -1 disables the timeout. With the default 10, after 10 seconds
                    // endPlayWithPlayDurationOfTimeOut runs, then requestPlayEnd frees the level
                    // and starts the next play.
                    if (curtainPlay.maxPlayTime() != -1) {
                        timeOutDisposableMap[curtainPlay.playOnLevelNumber().level] = Single.timer(curtainPlay.maxPlayTime().toLong(), TimeUnit.SECONDS, Schedulers.io())
                                .subscribe(Consumer {
                                    MLog.info(TAG, "timeOutCheck# call, play = " + curtainPlay.name())
                                    timeOutDisposableMap.remove(curtainPlay.playOnLevelNumber().level)
                                    curtainPlay.endPlayWithPlayDurationOfTimeOut()
                                    requestPlayEnd(curtainPlay)
                                }, Consumer<Throwable> {
                                    MLog.error(TAG, "timeOutCheck# error", it)
                                })
                    }
                    currentPlay.value = curtainPlay
                }, {
                    MLog.error(TAG, "tryPlay# error play=" + curtainPlay.name(), it)
                    // On failure the play is ended with an error, but the status entry is kept.
                    curtainPlay.endPlayWithError()
                    tryPlay(curtainPlay.playOnLevelNumber().level)
                }))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        MLog.info(TAG, "onStart")
        // A play waiting in the 5-second delay will start when its timer fires.
        isStop = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        MLog.info(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        MLog.info(TAG, "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        MLog.info(TAG, "onStop")
        // New plays polled from now on go through the 5-second invisible delay instead of
        // starting.
        isStop = true
    }

    override fun onCleared() {
        super.onCleared()
        // Queued plays are dropped without any end callback.
        compositeDisposable.clear()
        playQueueMap.clear()
        playStatusMap.clear()
        isStop = false
        for (entry in timeOutDisposableMap.entries) {
            entry.value.dispose()
        }
        timeOutDisposableMap.clear()
        for (entry in invisibleDisposableMap.entries) {
            entry.value.dispose()
        }
        invisibleDisposableMap.clear()
    }

    companion object {
        const val TAG = "CurtainPlay"

        @JvmStatic
        fun get(activity: FragmentActivity?): CurtainPlayMaster? {
            if (activity != null) {
                return ViewModelProviders.of(activity).get(CurtainPlayMaster::class.java)
            }
            return null
        }
    }
}
