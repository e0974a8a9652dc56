/*
 * Routes layout requests from views to subscribers, with one BehaviorSubject per
 * AutoUIObservableSources. postSelfLayout wraps a view in a LayoutInfo and sends it to the
 * AutoDataProcessor. The subscription set up in init receives each item and pushes it onto that
 * source's subject, unless its targetView reference has become null. Callers get a subject through
 * registerObservableSources, and the BehaviorSubject replays the latest LayoutInfo to late
 * subscribers. When the owning activity's ViewModel store clears the model, the subscription is
 * disposed and the processor is stopped.
 */
package com.yy.mobile.ui.autoui

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View

import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.log.MLog

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

/**
 * 一个sources 对应一个BehaviorSubject
 */
class AutoUiModel : ViewModel() {
    companion object {
        @JvmStatic
        fun getAutoUiServiceForLiveActivity(): AutoUiModel? {
            val curActivity: Activity? = GlobalActivityManager.getCurrentActivity()
            curActivity?.let {
                if (curActivity is LiveTemplateActivity) {
                    return ViewModelProviders.of(curActivity).get(AutoUiModel::class.java)
                } else {
                    // simpleName is null for anonymous classes, and the "== true" check treats
                    // that as no match.
                    val className = it::class.simpleName
                    if (className?.contains("AnchorLiveActivity") == true) {
                        if (curActivity is FragmentActivity) {
                            return ViewModelProviders.of(curActivity).get(AutoUiModel::class.java)
                        }
                    }
                }
            }
            return null
        }

        const val TAG = "AutoUiModel"
    }

    private val LOCK = Any()

    private var disposable: Disposable? = null

    private val autoDataProcessor = AutoDataProcessor()

    private val observeSourcesMap: ConcurrentHashMap<AutoUIObservableSources, BehaviorSubject<LayoutInfo>> =
            ConcurrentHashMap()

    init {
        autoDataProcessor.apply {
            // 主模块订阅模块化布局
            disposable = registerConsumerObserver()?.subscribe({
                it.targetView.get()?.let { targetView ->
                    getObservableSourcesOfObservable(it.sources).onNext(it)
                }
            }, { })
            // 开始运转
            start()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        autoDataProcessor.apply {
            stop()
        }
    }

    /**
     * Uses double-checked creation. A lock-free read from the ConcurrentHashMap is followed by a
     * second read under LOCK. If two threads ask for a new source at the same time, the second one
     * finds the first one's subject, so both share a single subject.
     */
    private fun getObservableSourcesOfObservable(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        val bubble = observeSourcesMap[source]
        if (null != bubble) {
            return bubble
        } else {
            MLog.info(
                    TAG, "getObservableSourcesOfObservable: source:${source.name} " +
                    "is does not exist，need create"
            )
            synchronized(LOCK) {
                val bubble = observeSourcesMap[source]
                if (null != bubble) {
                    MLog.info(
                            TAG, "getObservableSourcesOfObservable: source:${source.name} " +
                            "is be created by the previous"
                    )
                    return bubble
                } else {
                    val behaviorSubject = BehaviorSubject.create<LayoutInfo>()
                    observeSourcesMap[source] = behaviorSubject
                    return behaviorSubject
                }
            }
        }
    }

    /**
     * Creates the subject on demand, so a subscriber can register before any layout has been
     * posted for that source.
     */
    fun registerObservableSources(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return getObservableSourcesOfObservable(source)
    }

    @JvmOverloads
    fun postSelfLayout(source: AutoUIObservableSources, targetView: View, priority: Int? = null) {
        autoDataProcessor.send(LayoutInfo(targetView, source, priority))
    }
}
