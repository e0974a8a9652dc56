package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

/** Banner of a noble gift effect: sender, noble level and how many were sent (giftLeftNum 0/1/2 = 1/10/100). */
public class NobleGiftBanner {

    private final TextView mBannerView;

    public NobleGiftBanner(Context context) {
        mBannerView = new TextView(context);
    }

    public View getNobleGiftBannerView() {
        return mBannerView;
    }

    public void setBannerContent(int nobleType, String fromName, int giftLeftNum) {
        // 2 gives 100 and 1 gives 10; any other value, including 0, gives 1.
        int count = giftLeftNum == 2 ? 100 : giftLeftNum == 1 ? 10 : 1;
        mBannerView.setText(mBannerView.getContext().getString(R.string.noble_gift_banner, fromName, nobleType, count));
    }
}
