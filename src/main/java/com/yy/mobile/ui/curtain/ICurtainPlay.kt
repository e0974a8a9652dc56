/*
 * Defines a play that CurtainPlayMaster queues: its level, priority, canPlay gate, max play time
 * and callbacks. Every endPlayWith variant defaults to endPlay, and requestSelfPlay and
 * requestSelfPlayEnd route through the activity's master.
 */
package com.yy.mobile.ui.curtain

import android.support.v4.app.FragmentActivity
import android.widget.FrameLayout

/**
 * [ICurtainPlay]
 *
 * 供播放的帘子实现
 */
interface ICurtainPlay : Comparable<ICurtainPlay> {
    fun name(): String {
        return javaClass.simpleName
    }

    fun playOnLevelNumber(): PlayLevel = PlayLevel.BOTTOM

    fun canPlay(): Boolean = true

    fun prePlay() {}

    fun startPlay(container: FrameLayout)

    fun endPlay() {}

    fun endPlayWithInvisible() {
        endPlay()
    }

    fun endPlayWithError() {
        endPlay()
    }

    fun endPlayWithCanNotPlay() {
        endPlay()
    }

    fun endPlayWithPlayDurationOfTimeOut() {
        endPlay()
    }

    val priority: Int
        get() = 1

    /**
     * The smaller priority value sorts first and is polled first, so a play with priority 1 runs
     * before one with priority 3.
     */
    override fun compareTo(other: ICurtainPlay) = this.priority - other.priority

    fun requestSelfPlay(activity: FragmentActivity?) {
        CurtainPlayMaster.get(activity)?.requestPlay(this)
    }

    fun requestSelfPlayEnd(activity: FragmentActivity?) {
        CurtainPlayMaster.get(activity)?.requestPlayEnd(this)
    }

    /**
     * 最大播放时间（秒），返回 -1 时不做超时检查
     *
     * 超过时间会强行停止播放并检查是否有后续播放
     */
    fun maxPlayTime(): Int = 10

    fun isWeakReference() = true

    /**
     * Each level has its own queue and busy slot, so plays on different levels run independently.
     */
    enum class PlayLevel(val level: Int) {
        BANNER(0),
        TOP(1),
        MIDDLE(2),
        BOTTOM(3)
    }
}
