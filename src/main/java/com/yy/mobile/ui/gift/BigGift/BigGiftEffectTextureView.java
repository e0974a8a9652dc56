/*
 * Plays an effect as a chain of main-thread tasks. play posts nextFrame; each run decodes one png
 * into mFrame, invalidates so onDraw scales it to the bottom of the view, and reposts itself after
 * mDuration ms. The chain ends once the index passes the frame count: the frame is cleared, the
 * animation is marked ended and the listener is called. pauseDraw and resumeDraw remove and repost
 * the pending task. STATE_CURRENT is static, so all instances share one drawing state.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.yy.mobile.ui.gift.BigGiftEffectController;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;

/**
 * Plays a frame effect: png frames 000.png, 001.png, ... of the folder named by setGiftType (under the files dir),
 * one every setDuration ms, fitted to its width (height in landscape) at its bottom.
 */
public class BigGiftEffectTextureView extends View {

    public static final int STATE_DRAWING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_IDLE = 2;
    /** State of the frame effect layer. */
    public static volatile int STATE_CURRENT = STATE_IDLE;

    private final Runnable mNextFrame = this::nextFrame;
    private final Rect mDst = new Rect();
    private BigGiftEffectController.AnimationListener mListener;
    private File mFrameDir;
    private int mFrameCount;
    private int mFrameIndex;
    private int mDuration;
    private boolean mAnimationEnd;
    private boolean mLandscape;
    private boolean mLeaveChannel;
    private Bitmap mFrame;

    public BigGiftEffectTextureView(Context context) {
        super(context);
    }

    public void setAnimationListener(BigGiftEffectController.AnimationListener listener) {
        mListener = listener;
    }

    public boolean isAnimationEnd() {
        return mAnimationEnd;
    }

    public void setAnimationEnd(boolean end) {
        mAnimationEnd = end;
    }

    /** True when no effect is drawn or paused and the room is not being left. */
    public boolean isDrawAnimation() {
        // Because the state is shared, any instance that is drawing or paused makes this false for
        // every instance.
        return STATE_CURRENT == STATE_IDLE && !mLeaveChannel;
    }

    /** {@code headPath}: path of the first frame without ".png", relative to the files dir ("type/000"). */
    public void setGiftType(String headPath) {
        // Frames are read from the parent folder: "type/000" gives filesDir/type, where nextFrame
        // looks for 000.png, 001.png and so on.
        mFrameDir = new File(getContext().getFilesDir(), headPath).getParentFile();
    }

    public void setFrame(int frameCount) {
        mFrameCount = frameCount;
    }

    public void setFrameIndex(int index) {
        mFrameIndex = index;
    }

    public void setDuration(int ms) {
        mDuration = ms;
    }

    public void play() {
        // Once leaving the channel has been set, play does nothing until
        // setLeaveCurrentChannel(false) is called.
        if (mLeaveChannel) {
            return;
        }
        // Dropping any pending frame first keeps a second play from running two chains at once.
        YYTaskExecutor.removeTask(mNextFrame);
        mAnimationEnd = false;
        STATE_CURRENT = STATE_DRAWING;
        YYTaskExecutor.postToMainThread(mNextFrame);
    }

    public void pauseDraw() {
        if (STATE_CURRENT == STATE_DRAWING) {
            YYTaskExecutor.removeTask(mNextFrame);
            STATE_CURRENT = STATE_PAUSED;
        }
    }

    public void resumeDraw() {
        if (STATE_CURRENT == STATE_PAUSED) {
            STATE_CURRENT = STATE_DRAWING;
            YYTaskExecutor.postToMainThread(mNextFrame);
        }
    }

    public void reset() {
        YYTaskExecutor.removeTask(mNextFrame);
        STATE_CURRENT = STATE_IDLE;
        mFrameIndex = 0;
        mAnimationEnd = false;
        mFrame = null;
        invalidate();
    }

    public void setLandscape(boolean landscape) {
        mLandscape = landscape;
        invalidate();
    }

    public void setLeaveCurrentChannel(boolean leave) {
        mLeaveChannel = leave;
    }

    private void nextFrame() {
        // The end check runs before decoding, so the last frame stays visible for one more
        // mDuration before it is cleared. With setFrameIndex(1) and setFrame(3), indexes 1, 2 and
        // 3 decode 000, 001 and 002, and index 4 ends the chain.
        if (mFrameIndex > mFrameCount || mFrameDir == null) {
            STATE_CURRENT = STATE_IDLE;
            mFrame = null;
            invalidate();
            mAnimationEnd = true;
            if (mListener != null) {
                mListener.animationEnd();
            }
            return;
        }
        // decodeFile yields null for a missing or unreadable file. onDraw then draws nothing for
        // that tick while the chain continues.
        mFrame = BitmapFactory.decodeFile(new File(mFrameDir, String.format("%03d.png", mFrameIndex - 1)).getPath());
        mFrameIndex++;
        invalidate();
        YYTaskExecutor.postToMainThread(mNextFrame, mDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrame == null || mFrame.getWidth() == 0 || mFrame.getHeight() == 0) {
            return;
        }
        // Portrait fits the width and landscape fits the height, keeping the aspect ratio. For
        // example, a 540x960 frame in a 1920x1080 landscape view gets scale 1.125 and size
        // 607x1080, with left (1920-607)/2 = 656, aligned to the bottom.
        float scale = mLandscape ? (float) getHeight() / mFrame.getHeight() : (float) getWidth() / mFrame.getWidth();
        int w = (int) (mFrame.getWidth() * scale);
        int h = (int) (mFrame.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        mDst.set(left, getHeight() - h, left + w, getHeight());
        canvas.drawBitmap(mFrame, null, mDst, null);
    }
}
