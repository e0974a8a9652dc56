/*
 * Variant selected for MEIPAI through @SpdtActual(values = MEIPAI.class) that keeps the inherited
 * mic card and replaces only the loading controller.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.view.View;

import com.teldafen.mobile.spdt.annotation.MEIPAI;
import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.ShotVideoLoadingController;

/** MeiPai (short video) loading layer: the spinning ring. */
@SpdtActual(values = MEIPAI.class)
public class MeipaiComponentController extends DefaultComponentController {

    @Override
    public AudienceVideoLoadingController getVideoLoadingController(View rootView, String snapshot) {
        // Returned as the base AudienceVideoLoadingController type, so callers need no change for
        // this flavor.
        return new ShotVideoLoadingController(rootView, snapshot);
    }
}
