/*
 * Builds a plain RelativeLayout as its view and, once that view exists, sets up a ChatModule and a
 * BigGiftEffectController over the same layout. Orientation changes, resume, pause and view
 * teardown are then forwarded to both. The chat module's event binding starts in onViewCreated and
 * ends in onDestroyView.
 */
package com.yy.live.livetemplate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.chatmodule.ChatModule;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.gift.BigGiftEffectController;

/** The entertainment template's host of the live room's modules: the noble chat module and the big-gift effect. */
public class LiveComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    private ChatModule mChatModule;
    private BigGiftEffectController mBigGiftEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RelativeLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChatModule = new ChatModule();
        // The root layout becomes view 0 of the module context, and the bizExt argument is null.
        mChatModule.init(new ELModuleContext(getActivity(), (ViewGroup) view), null);
        mChatModule.onEventBind();
        mBigGiftEffect = new BigGiftEffectController();
        // The cast holds because onCreateView returns a RelativeLayout.
        mBigGiftEffect.setViewInfo(getActivity(), (RelativeLayout) view);
        // Applies the current orientation once here, since onConfigurationChanged fires only on
        // later changes.
        onOrientation(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientation(newConfig);
    }

    private void onOrientation(Configuration config) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        boolean isLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mChatModule.onOrientationChanges(isLand);
        mBigGiftEffect.onOrientationChanges(isLand);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBigGiftEffect.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBigGiftEffect.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before disposing, so no bus event reaches a module whose context is gone.
        mChatModule.onEventUnBind();
        mChatModule.onDispose();
        mBigGiftEffect.deInit();
        super.onDestroyView();
    }
}
