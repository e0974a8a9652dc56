/*
 * Expect-side interface whose @SpdtActual implementations, DefaultComponentController and
 * MeipaiComponentController, build the mic card and loading controllers for a root view.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.view.View;

import com.teldafen.mobile.spdt.annotation.SpdtExpect;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;

/** Makes the video component's flavor-specific controllers. */
@SpdtExpect
public interface SpdtComponentController {
    MicCardController getMicCardController(View rootView);

    /**
     * snapshot goes to the loading controller, which hands it to the loading effect.
     */
    AudienceVideoLoadingController getVideoLoadingController(View rootView, String snapshot);
}
