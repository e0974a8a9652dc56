package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

/** A rich-text filter: sets its spans over the matches it finds in the text. */
public abstract class BaseRichTextFilter {

    /**
     * Sets spans in place on the given text; NewChannelTextManager always passes 0 as maxWidth.
     */
    public abstract void parseSpannable(Context context, Spannable spannable, int maxWidth);
}
