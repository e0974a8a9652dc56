/*
 * Draws a stroked ring in two passes, a full background circle and then a progress arc, and can
 * spin the whole view with an endless rotation animator. Every setter invalidates, so the next
 * draw picks up the new value.
 */
package com.yy.mobile.ui.gift.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A ring with a progress arc (percent of the circle) that spins while rotating. */
public class RotateCircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mBgColor;
    private int mProgressColor;
    private int mProgress;
    private ObjectAnimator mRotator;

    public RotateCircleProgressBar(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(int widthPx) {
        mPaint.setStrokeWidth(widthPx);
        invalidate();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void startRotate() {
        // The animator is created once and reused. Each turn takes 1 s at constant speed, and
        // calling start again restarts it from 0°.
        if (mRotator == null) {
            mRotator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
            mRotator.setDuration(1000);
            mRotator.setRepeatCount(ValueAnimator.INFINITE);
            mRotator.setInterpolator(new LinearInterpolator());
        }
        mRotator.start();
    }

    public void stopRotate() {
        if (mRotator != null) {
            mRotator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke width keeps the stroke inside the view bounds.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(mBgColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // Starts at -90°, the top, and sweeps clockwise; progress 25 gives a 90° arc from 12 to 3
        // o'clock. Progress is not clamped.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);
    }
}
