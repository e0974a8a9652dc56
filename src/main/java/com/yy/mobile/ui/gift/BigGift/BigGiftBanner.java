/*
 * Builds a horizontal row in code: noble-level text, sender name, gift text and a 30 dp square
 * icon. setBannerInfo refills the row for each gift and loads the icon asynchronously.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;

/** Banner of a big gift effect: noble level, sender, "送 <gift>" and the gift icon. */
public class BigGiftBanner {

    private final Context mContext;
    private final LinearLayout mBannerView;
    private final TextView mNobleLevel;
    private final TextView mFromName;
    private final TextView mGiftArea;
    private final ImageView mIcon;

    public BigGiftBanner(Context context) {
        mContext = context;
        mBannerView = new LinearLayout(context);
        mBannerView.setGravity(Gravity.CENTER_VERTICAL);
        mNobleLevel = new TextView(context);
        mFromName = new TextView(context);
        mGiftArea = new TextView(context);
        mIcon = new ImageView(context);
        int iconSize = (int) ResolutionUtils.convertDpToPixel(30, context);
        mBannerView.addView(mNobleLevel);
        mBannerView.addView(mFromName);
        mBannerView.addView(mGiftArea);
        mBannerView.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
    }

    public View getBannerView() {
        return mBannerView;
    }

    public void setBannerInfo(String fromName, String giftName, String iconUrl, int nobleLevel) {
        mFromName.setText(fromName);
        mGiftArea.setText(mContext.getString(R.string.big_gift_send, giftName));
        mNobleLevel.setText(mContext.getString(R.string.big_gift_noble_level, nobleLevel));
        // A level of 0 or less hides the noble-level text completely.
        mNobleLevel.setVisibility(nobleLevel > 0 ? View.VISIBLE : View.GONE);
        // The icon is cleared and tagged with the new url before loading, so the callback can tell
        // whether the view still waits for this url. If gift A's icon arrives after gift B was
        // set, the tag holds B's url and A's bitmap is dropped.
        mIcon.setImageDrawable(null);
        mIcon.setTag(iconUrl);
        // No load starts for an empty url, so the icon stays blank; a failed load leaves it blank
        // too.
        if (!FP.empty(iconUrl)) {
            ImageLoader.loadBitmap(mContext, iconUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (iconUrl.equals(mIcon.getTag())) {
                        mIcon.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(Exception ex) {
                }
            });
        }
    }

    /**
     * Replaces the formatted send text set by setBannerInfo until the next setBannerInfo call.
     */
    public void setGiftAreaText(CharSequence text) {
        mGiftArea.setText(text);
    }
}
