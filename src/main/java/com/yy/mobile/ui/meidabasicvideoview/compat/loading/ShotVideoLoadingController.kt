/*
 * Adapts the audience loading controller from its parent class. After the parent constructor has
 * built the views, init hides the code-rate text and the loading text, then adds a spinning
 * circular progress bar centred in the loading root. The loading image is stretched to fill its
 * parent, and release stops the bar's rotation before the parent releases.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar

open class ShotVideoLoadingController(root: View, snapshot: String?) :
    AudienceVideoLoadingController(root, snapshot) {
    private var tvView: TextView? = null
    /**
     * Kept so that release can stop the rotation started in addProgressBar; it stays null until
     * addProgressBar runs.
     */
    private var progressBar: RotateCircleProgressBar? = null

    init {
        if (mTvCodeRateChanging.visibility != View.GONE) {
            mTvCodeRateChanging.visibility = View.GONE
        }

        // 通过在对应的 View 上调用 findViewById 方法来获取 TextView
        tvView = mRootView.findViewById<TextView>(R.id.tv_audience_video_loading)

        // 在需要时将 TextView 设置为 gone
        tvView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }

        addProgressBar()
    }

    private fun addProgressBar() {
        // mLoadingRootView must be a RelativeLayout, or this cast throws ClassCastException; the
        // CENTER_IN_PARENT rule below also depends on it.
        val loadRootView = mLoadingRootView as RelativeLayout

        // 动态创建 RotateCircleProgressBar 并将其添加到 RelativeLayout 中
        val context = mRootView.context
        val bar = RotateCircleProgressBar(context).apply {
            progressBar = this
            // Sizes use the system display density, not the context's; at density 3.0 the ring is
            // 9 px wide and the bar is 72 by 72 px.
            setCircleWidth((3 * Resources.getSystem().displayMetrics.density).toInt())
            setBgColor(Color.parseColor("#fce1e4"))
            setProgressColor(Color.parseColor("#ea3447"))
            setProgress(25)

            // 设置 width 和 height 属性
            val width = (24 * Resources.getSystem().displayMetrics.density).toInt()
            val height = (24 * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }

            startRotate()
        }

        loadRootView.addView(bar)  // 将进度条添加到 RelativeLayout 中
    }

    override fun initLoadingImageView() {
        super.initLoadingImageView()
        mIvYYLoading.layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

    }

    override fun release() {
        progressBar?.stopRotate()  // 停止进度条动画
        super.release()
    }

}
