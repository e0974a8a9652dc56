/*
 * Shows a centered, dimmed dialog without a title that hosts a web page fragment for the URL
 * passed under H5_URL, and closes itself when a close-window bus event arrives. Callers go through
 * the companion show, which checks the dialog link core and the link manager's activity. It then
 * hands off to showInternal, which reuses a fragment already registered under TAG or instantiates
 * a new one, merges the bundle into its arguments and shows it. The mIntercepted flag is set from
 * outside through setIntercepted and cleared by any layout change of the root view, and it decides
 * whether the back key is swallowed.
 */
package com.yy.mobile.ui.treasurechest

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yymobile.core.ICoreManagerBase

class TreasureChestH5Dialog : BasePopupComponent() {
    /**
     * Created in onEventBind only when still null, and kept after unbinding, so every later bind
     * reuses the same binder.
     */
    private var mTreasureChestH5DialogSniperEventBinder: EventBinder? = null

    /**
     * While true, the dialog's key listener consumes back-key presses so the back key can't
     * dismiss the dialog; any layout change of the root view resets it to false.
     */
    private var mIntercepted = false


    @SuppressLint("PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MLog.info(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches no longer dismiss the dialog, so apart from recieveCloseActWindow only
        // the back key can close it, and only while mIntercepted is false.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // With FLAG_DIM_BEHIND added below, content behind the window is darkened by 0.4 on
            // the 0 (none) to 1 (black) scale.
            window.setDimAmount(0.4f)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
        }
        return dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment reads the style when it builds the dialog in
        // onCreateDialog, which runs later.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is ignored; only the inflated layout is returned, with attachToRoot false
        // because the dialog attaches the view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_fragment_treasure_chest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // a layout change clears the back-key interception
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mIntercepted = false
        }
        // Without arguments no web fragment is added and the dialog shows only the empty layout.
        if (arguments != null) {
            val url = arguments!!.getString(H5_URL)
            val jsonData: String? = null
            MLog.info(TAG, "url:" + url + ", jsonData: null")

            // The created fragment may be null, in which case the container stays empty.
            val webViewFragment: BaseLinkFragment? = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
                .createWebViewFragment(
                    url,
                    true,
                    jsonData,
                    false
                )

            if (webViewFragment != null) {
                // commitAllowingStateLoss lets the add go through even if the host state has
                // already been saved, at the cost of the transaction being lost on restore.
                childFragmentManager.beginTransaction().add(R.id.treasure_chest_h5_container, webViewFragment).commitAllowingStateLoss()
            }
        }
        // The dialog already exists here because onCreateDialog runs before the view is created.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the ACTION_DOWN of the back key is consumed, and only while intercepted.
                // All other keys and actions return false and get the dialog's default handling.
                return if (mIntercepted && keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) true else false
            }
        })
    }


    /**
     * The value holds only until the next layout change of the root view, which sets it back to
     * false.
     */
    fun setIntercepted(flag: Boolean) {
        mIntercepted = flag
        MLog.info(TAG, "setIntercepted: mIntercepted = " + flag )
    }


    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        MLog.info(TAG, "onDismiss" )
    }

    companion object {
        const val TAG = "TreasureChestH5Dialog"
        /**
         * The bundle passed to show must carry the page URL under this key, because onViewCreated
         * reads it from the arguments.
         */
        const val H5_URL = "H5_URL"


        /**
         * Logs and returns null when the core is missing, the manager is null, its activity check
         * fails, or its context is not a FragmentActivity; otherwise it returns the shown
         * fragment.
         */
        fun show(bundle: Bundle, dialogLinkManager: DialogLinkManager?): Fragment? {
            val iDialogLinkManagerCore: IDialogLinkManagerCore? = ICoreManagerBase.getCore(IDialogLinkManagerCore::class.java)
            if (iDialogLinkManagerCore == null) {
                MLog.error(TAG, "IDialogLinkManagerCore:NULL")
                return null
            }
            if (dialogLinkManager != null) {
                if (!dialogLinkManager.checkActivityValid()) {
                    MLog.error(TAG, "DialogLinkManager checkActivityValid:false")
                    return null
                }

                // get() may yield null, which falls through to the error log below.
                val context = dialogLinkManager.mContext.get()
                if (context != null && context is FragmentActivity) {
                    return showInternal(context, context.supportFragmentManager, bundle, TreasureChestH5Dialog::class.java, TAG)
                }

                MLog.error(TAG, "getCurrentFragmentActivity context:NULL")
                return null
            } else {
                MLog.error(TAG, "DialogLinkManager:NULL")
                return null
            }
        }


        private fun showInternal(act: Activity?, manager: FragmentManager?, bundle: Bundle?, cls: Class<out PopupComponent>?, tag: String): Fragment? {
            if (act == null || act.isFinishing) {
                MLog.error(TAG, "[showInternal] act == null || act.isFinishing")
                return null
            }

            // isDestroyed exists only from API 17, so older devices skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed) {
                MLog.error(TAG, "[showInternal] Build.VERSION.SDK_INT >= 17 && act.isDestroyed")
                return null
            }

            if (manager != null && cls != null) {
                // Looking up by tag means repeat calls reuse the fragment already in the manager
                // instead of adding a second instance.
                var fragment: Fragment? = manager.findFragmentByTag(tag)
                if (fragment == null) {
                    // Fragment.instantiate sets the bundle as the new fragment's arguments, so the
                    // putAll below adds nothing new for a fresh instance.
                    fragment = if (bundle != null) Fragment.instantiate(act, cls.canonicalName, bundle) else Fragment.instantiate(act, cls.canonicalName)
                }

                // For a reused fragment this overwrites matching keys such as H5_URL. If that
                // fragment has no arguments, the safe call skips the merge.
                if (bundle != null) {
                    fragment?.arguments?.putAll(bundle)
                }

                (fragment as PopupComponent).show(manager, tag)

                return fragment
            } else {
                MLog.error(TAG, "[showInternal] manager == null || cls == null")
                return null
            }
        }
    }




    /**
     * Runs only while the binder is bound, between onEventBind and onEventUnBind, and dismisses
     * only if the dialog is currently showing.
     */
    @BusEvent(sync = true)
    fun recieveCloseActWindow(busEventArgs: IWebViewClient_closeActWindow_EventArgs) {
        MLog.info(TAG, "recieveCloseActWindow: showState: " + this.dialog.isShowing)
        if (this.dialog.isShowing) this.dismiss()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mTreasureChestH5DialogSniperEventBinder == null) {
            mTreasureChestH5DialogSniperEventBinder = `TreasureChestH5Dialog$$EventBinder`()
        }
        mTreasureChestH5DialogSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The binder is unbound but not cleared, so a later onEventBind binds this same instance
        // again.
        if (mTreasureChestH5DialogSniperEventBinder != null) {
            mTreasureChestH5DialogSniperEventBinder!!.unBindEvent()
        }
    }
}
