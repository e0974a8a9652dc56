package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.annotation.mvp.DelegateBind;

/** Presenter of a {@link MvpView}: attached to its view, told when the view is created and destroyed. */
public class MvpPresenter<V extends MvpView> {

    /**
     * Null before attachView and after detachView, so getView can return null.
     */
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** Makes the first presenter named by the view class's {@link DelegateBind} and attaches the view; null without one. */
    @SuppressWarnings("unchecked")
    public static <P extends MvpPresenter<V>, V extends MvpView> P create(V view) {
        DelegateBind bind = view.getClass().getAnnotation(DelegateBind.class);
        if (bind == null || bind.presenter().length == 0) {
            return null;
        }
        try {
            // The presenter class needs a no-argument constructor; any classes after the first in
            // the list are ignored.
            P presenter = (P) bind.presenter()[0].getDeclaredConstructor().newInstance();
            presenter.attachView(view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing constructor, an abstract class or a
            // constructor that throws, surface as an unchecked error.
            throw new IllegalStateException("cannot create presenter of " + view.getClass().getName(), e);
        }
    }
}
