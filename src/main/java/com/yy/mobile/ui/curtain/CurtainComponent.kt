/*
 * Hosts a layered curtain view and plays whatever the activity's CurtainPlayMaster publishes. Once
 * the activity exists, the master is attached to this component's lifecycle and its currentPlay is
 * observed. Each play that passes checkPlayStatusTarget is started in the FrameLayout for its
 * level. A start that throws is logged and handed back through requestPlayEnd.
 */
package com.yy.mobile.ui.curtain

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

open class CurtainComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    companion object {
        const val TAG = "CurtainPlay"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_component_curtain_view, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If get returns null, no observer is added and nothing is ever played.
        CurtainPlayMaster.get(activity)?.let {
            //绑定observer到activity的lifecycle
            lifecycle.addObserver(it)
            //监听播放的变化
            it.currentPlay.observe(this, Observer { play ->
                play?.takeIf { play -> it.checkPlayStatusTarget(play) }?.let { play ->
                    MLog.info(TAG, "play=${play.name()} be played")
                    // 进行view的操作
                    try {
                        // getContainerView makes the level's container visible before startPlay
                        // runs.
                        play.startPlay(getContainerView(play.playOnLevelNumber()))
                    } catch (e: Exception) {
                        MLog.error(TAG, e)
                        // Reporting the failed play lets the master end it rather than leave it
                        // current.
                        it.requestPlayEnd(play)
                    }
                }
            })
        }
    }


    // 按播放层级取出对应的容器并设为可见
    fun getContainerView(playLevel: ICurtainPlay.PlayLevel): FrameLayout {
        // Must run while the view exists, because each branch uses view!!.
        return when (playLevel) {
            ICurtainPlay.PlayLevel.BANNER -> view!!.findViewById<FrameLayout>(R.id.fl_curtain_level_banner).also { it.visible() }
            ICurtainPlay.PlayLevel.TOP -> view!!.findViewById<FrameLayout>(R.id.fl_curtain_level_one).also { it.visible() }
            ICurtainPlay.PlayLevel.MIDDLE -> view!!.findViewById<FrameLayout>(R.id.fl_curtain_level_middle).also { it.visible() }
            ICurtainPlay.PlayLevel.BOTTOM -> view!!.findViewById<FrameLayout>(R.id.fl_curtain_level_bottom).also { it.visible() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
