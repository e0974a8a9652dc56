package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

/** The mic card over the video: shown in portrait, out of the way in landscape, gone once hidden. */
public class MicCardController {

    private View mCardView;
    private boolean mHidden;

    public MicCardController(View rootView) {
        mCardView = rootView.findViewById(R.id.fl_audience_mic_card);
    }

    public void onOrientationChange(boolean isPortrait) {
        // Once hideRootView has run, the card stays gone in either orientation.
        mCardView.setVisibility(isPortrait && !mHidden ? View.VISIBLE : View.GONE);
    }

    public void hideRootView() {
        mHidden = true;
        mCardView.setVisibility(View.GONE);
    }

    public void release() {
        // Must be the last call: every other method uses the view cleared here.
        mCardView = null;
    }
}
