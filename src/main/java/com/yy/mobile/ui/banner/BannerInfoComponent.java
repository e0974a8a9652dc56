/*
 * Hosts the banner strip. Its view is an empty FrameLayout root, created together with a
 * BannerController that stays bound to bus events for as long as the view exists.
 * BannerInfoPresenter reaches that controller through getController to hand it queued banners.
 */
package com.yy.mobile.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Banner strip of the operation template: shows the banners queued in its presenter one at a time. */
@DelegateBind(presenter = BannerInfoPresenter.class)
public class BannerInfoComponent extends Component<BannerInfoPresenter, BannerInfoComponent> implements MvpView {

    private FrameLayout bannerLayoutRoot;
    private BannerController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bannerLayoutRoot = new FrameLayout(inflater.getContext());
        controller = new BannerController(this);
        controller.onEventBind();
        return bannerLayoutRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first stops bus events from reaching a controller whose view is gone. After
        // this, getController returns null, which makes the presenter's showNext stop handing out
        // banners.
        controller.onEventUnBind();
        controller = null;
        bannerLayoutRoot = null;
    }

    public FrameLayout getBannerLayoutRoot() {
        return bannerLayoutRoot;
    }

    BannerController getController() {
        return controller;
    }
}
