/*
 * An ImageSpan that reserves extra horizontal space around its drawable. getSize widens the span
 * by both margins, and draw shifts the image right by the left margin, so the right margin stays
 * blank after it.
 */
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Image span with blank space to its left and right. */
public class CustomImageSpan extends ImageSpan {

    private final int mMarginLeft;
    private final float mMarginRight;

    public CustomImageSpan(Drawable drawable, float marginRight) {
        this(drawable, ALIGN_CENTER, 0, marginRight);
    }

    public CustomImageSpan(Drawable drawable, int verticalAlignment, int marginLeft, float marginRight) {
        super(drawable, verticalAlignment);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The right margin is cut toward zero here, so 4.7 adds only 4 px.
        return mMarginLeft + super.getSize(paint, text, start, end, fm) + (int) mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + mMarginLeft, top, y, bottom, paint);
    }
}
