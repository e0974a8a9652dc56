package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

/**
 * A live-room component: a support Fragment with the presenter its @DelegateBind names (none without one),
 * its @Autowired fields filled from its arguments, and bus events its subclasses bind.
 */
public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment implements IComponent, EventCompat {

    protected P mPresenter;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills @Autowired fields from the arguments before the presenter is created.
        ARouter.getInstance().inject(this);
        // Only components that are also MvpView get a presenter; others keep mPresenter null.
        if (this instanceof MvpView) {
            mPresenter = MvpPresenter.create((V) this);
            // create can return null, for example when the class has no @DelegateBind.
            if (mPresenter != null) {
                mPresenter.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // onDestroy runs while the presenter still holds its view; it is detached afterwards.
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
