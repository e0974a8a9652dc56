package com.yy.mobile.mvp;

/** Marker of a view (activity or component) that a {@link MvpPresenter} drives. */
public interface MvpView {
}
