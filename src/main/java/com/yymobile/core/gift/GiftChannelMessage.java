package com.yymobile.core.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yymobile.core.channel.ChannelMessage;

import java.util.HashMap;
import java.util.Map;

/** A gift sent in the channel; its text marks the gift icon with GIFT_ICON_FLAG. */
public class GiftChannelMessage extends ChannelMessage {

    /**
     * The same marker string that flower message text uses for its image.
     */
    public static final String GIFT_ICON_FLAG = "REPLACE_IMGE_FLAG";

    public enum GiftType {
        NormalGift, ComboGift
    }

    public GiftType type = GiftType.NormalGift;
    public int giftTypeId;
    public String toName = "";
    public Map<String, String> additional = new HashMap<>();
    public int nickSpanColor;

    private Drawable mGiftIcon;

    /** Takes the gift icon from the image cache when it is there. */
    public void preload(Context context) {
        String url = GiftConfigParser.getInstance().getGiftIconPath(giftTypeId);
        // Only a cache hit is taken. With no icon url, or a miss, mGiftIcon stays null and the
        // default image is drawn.
        mGiftIcon = TextUtils.isEmpty(url) ? null : ImageLoader.getBitmapFromCache(url, ImageConfig.smallImageConfig());
    }

    /**
     * The text with the gift icon (or the default gift image while it is not loaded) at GIFT_ICON_FLAG;
     * medal icons are drawn by the chat's medal parser. Null when there is no text.
     */
    public SpannableStringBuilder getSpannableString(Context context, int defaultGiftResId, int defaultMedalResId, int width, int height) {
        // Null for null or empty text.
        if (TextUtils.isEmpty(text)) return null;
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        int start = text.indexOf(GIFT_ICON_FLAG);
        while (start >= 0) {
            // A new drawable per marker, so spans don't share one drawable's bounds. Without
            // constant state the default is used.
            Drawable icon = mGiftIcon != null && mGiftIcon.getConstantState() != null
                    ? mGiftIcon.getConstantState().newDrawable(context.getResources())
                    : ImageUtil.getBitmapDrawableFromResource(width, height, defaultGiftResId);
            // Without bounds the drawable has zero size and the span shows nothing.
            icon.setBounds(0, 0, width, height);
            sp.setSpan(new CustomImageSpan(icon, 2.0F), start, start + GIFT_ICON_FLAG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the marker just spanned, so every marker gets an icon. For
            // example, in "x" + flag + "y" the span covers 1 to 18, exclusive.
            start = text.indexOf(GIFT_ICON_FLAG, start + GIFT_ICON_FLAG.length());
        }
        return sp;
    }
}
