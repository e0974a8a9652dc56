/*
 * Puts the noble emotion icon span over each noble emotion code in a spannable. It takes the first
 * code that NobleEmotionParser finds in the rest of the text, locates it from the current
 * position, spans it, and moves past it.
 */
package com.yymobile.core.noble.emotion;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.BaseRichTextFilter;

/** Shows each noble emotion code of the text (as NobleEmotionParser finds them) as the noble emotion icon. */
public class NobleEmotionFilter extends BaseRichTextFilter {

    @Override
    public void parseSpannable(Context context, Spannable spannable, int maxWidth) {
        String text = spannable.toString();
        int start = 0;
        String code = NobleEmotionParser.getInstance().getNobleEmotionStr(text);
        while (!TextUtils.isEmpty(code)) {
            int index = text.indexOf(code, start);
            if (index < 0) {
                return;
            }
            spannable.setSpan(new ImageSpan(context, R.drawable.icon_noble_emotion), index, index + code.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = index + code.length();
            // Searching only the suffix keeps each code from matching twice;
            // "[noble_emotion_1]hi[noble_emotion_1]" gives spans 0–17 and then 19–36.
            code = NobleEmotionParser.getInstance().getNobleEmotionStr(text.substring(start));
        }
    }
}
