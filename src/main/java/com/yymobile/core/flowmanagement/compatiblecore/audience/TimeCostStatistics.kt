/*
 * Records the elapsed-realtime start of each named task in a shared concurrent map. Starting a
 * name again overwrites its earlier start.
 */
package com.yymobile.core.flowmanagement.compatiblecore.audience

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Start times of the named time-cost tasks. */
class TimeCostStatistics {
    companion object {
        private val startTimes = ConcurrentHashMap<String, Long>()

        fun startTask(taskName: String) {
            startTimes[taskName] = SystemClock.elapsedRealtime()
        }
    }
}
