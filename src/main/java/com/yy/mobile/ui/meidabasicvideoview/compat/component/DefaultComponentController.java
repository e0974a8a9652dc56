/*
 * Default SpdtComponentController, marked @SpdtActual without values, that builds the plain
 * MicCardController and AudienceVideoLoadingController for a root view; each call returns a new
 * controller.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.view.View;

import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;

@SpdtActual
public class DefaultComponentController implements SpdtComponentController {

    @Override
    public MicCardController getMicCardController(View rootView) {
        return new MicCardController(rootView);
    }

    @Override
    public AudienceVideoLoadingController getVideoLoadingController(View rootView, String snapshot) {
        // Construction at once shows the loading layer and subscribes to onVideoStart, and that
        // subscription lasts until release is called on the returned controller.
        return new AudienceVideoLoadingController(rootView, snapshot);
    }
}
