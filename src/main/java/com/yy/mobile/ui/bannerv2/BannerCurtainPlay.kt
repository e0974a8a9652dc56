/*
 * Base component that subscribes in onCreate to a per-activity banner stream supplied by
 * subclasses through getBannerInfoBroadcast. For each BannerInfo received, it builds a BannerView
 * and has it request its own play slot. The subscription is disposed in onDestroy.
 */
package com.yy.mobile.ui.bannerv2

import android.os.Bundle

import com.google.gson.Gson
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class BannerCurtainPlay : Component<MvpPresenter<MvpView>, MvpView>(), MvpView {
    /**
     * 如果有继承该类的模板，先判断你所在房间的身份，如果有需要再此方法中返回true
     */
    abstract fun isAudience(): Boolean

    private var disposable: Disposable? = null

    companion object {
        const val TAG = "BannerCurtainPlay"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityIns = activity ?: return
        val observable = BannerBroadcastReceiver.get(activityIns)
            .startSubscribeBannerInfo { getBannerInfoBroadcast() }

        // Disposes any earlier subscription so that a repeated onCreate leaves only one
        // subscription active.
        disposable?.dispose()
        disposable = observable.register()
            .subscribeOn(Schedulers.io())
            ?.subscribe(Consumer {
                MLog.debug(TAG, "receive banner info: ${Gson().toJson(it)}")
                BannerView(it, this@BannerCurtainPlay.activity, isAudience()).apply {
                    requestSelfPlay(activity)
                }
            }, BannerInfoStreamErrorLogger)
    }

    /**
     * 每个模板需要实现自己的消息流
     */
    abstract fun getBannerInfoBroadcast(): Flowable<BannerInfo>?

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
