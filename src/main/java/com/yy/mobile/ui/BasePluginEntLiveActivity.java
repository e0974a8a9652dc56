package com.yy.mobile.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

/** Base of the plug-in's live activities: stops early before the host initialised the plug-in, else binds the presenter. */
public abstract class BasePluginEntLiveActivity<P extends MvpPresenter<V>, V extends MvpView> extends FragmentActivity
        implements MvpView {

    private static final String TAG = "BasePluginEntLiveActivity";

    /** True once the host has initialised the plug-in: it has handed the plug-in this app's context. */
    protected final AtomicBoolean sdkInitStatus = new AtomicBoolean(false);
    /** Made from @DelegateBind(presenter = ...); null when the activity stopped early. */
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compares identity: the plug-in counts as initialised only when the host's stored context
        // is this very application object.
        sdkInitStatus.set(BasicConfig.getInstance().getAppContext() == getApplicationContext());
        if (!sdkInitStatus.get()) {
            MLog.error(TAG, "plug-in not initialised by the host, finish " + getClass().getName());
            // Returning here skips the presenter, so mPresenter stays null and onPostCreate and
            // onDestroy leave it alone.
            finish();
            return;
        }
        if (handleStatusBar()) {
            // Lets content lay out under the status bar, which the transparent color then shows
            // through.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The cast is unchecked, so a subclass must itself implement V; the result is null when
        // the class names no DelegateBind presenter.
        mPresenter = MvpPresenter.create((V) this);
    }

    /** The presenter starts once the subclass's onCreate has set the content view. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs before detachView, so it can still reach its view while
        // tearing down.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /** The activity's own back handling; true when it consumed the back press. */
    protected boolean onHandleBackPressed() {
        return false;
    }

    /** True when the activity lays out under a transparent status bar. */
    protected boolean handleStatusBar() {
        return false;
    }
}
