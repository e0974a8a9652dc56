package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.yy.android.sniper.api.event.EventCompat;

/** A live-room popup: a dialog fragment that binds its events while its view lives. */
public class PopupComponent extends DialogFragment implements EventCompat {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding follows view creation and unbinding comes before view destruction, so handlers
        // are paired with the view's life.
        onEventBind();
    }

    @Override
    public void onDestroyView() {
        onEventUnBind();
        super.onDestroyView();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /** Shows the popup; one already added stays shown, its arguments already holding the new ones. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing an already added popup again would add the fragment twice, so the existing one
        // stays.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public void hide() {
        // Allows state loss, so hiding after onSaveInstanceState does not throw.
        dismissAllowingStateLoss();
    }
}
