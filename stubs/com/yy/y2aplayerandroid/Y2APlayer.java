/*
 * Stand-in for the y2a animation renderer (YY's native y2a player): a plain View that draws nothing. Through its
 * listener it reports loaded (0, or LOAD_ERROR_NO_FILE for a missing file), played, and stopped once the effect's
 * time (EFFECT_MS per loop at speed 1) has passed; stop() ends playing silently, close() reports destroyed.
 * Its log lines go to the logger the app installs with setLogger.
 */
package com.yy.y2aplayerandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;

public class Y2APlayer extends View {

    public static final int LOAD_ERROR_NO_FILE = -1;
    public static final int PLAY_ERROR_NOT_LOADED = -2;
    public static final long EFFECT_MS = 3000;

    /** Receives the renderer's log lines. */
    public interface Logger {
        void log(String msg);
    }

    private static volatile Logger sLogger;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStopped = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            if (mListener != null) {
                mListener.onStopped();
            }
        }
    };
    private Y2APlayerListener mListener;
    private String mLoadedPath;
    private String mLastLoadRequest;
    private boolean mPlaying;
    private int mBottomMargin;

    public Y2APlayer(Context context) {
        super(context);
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    private static void log(String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(msg);
        }
    }

    public void setListener(Y2APlayerListener listener) {
        mListener = listener;
    }

    public void setBottomMargin(int px) {
        mBottomMargin = px;
    }

    public void load(String path) {
        stop();
        mLastLoadRequest = path;
        boolean found = path != null && new File(path).isFile();
        mLoadedPath = found ? path : null;
        log("load " + path + (found ? "" : ": no such file"));
        if (mListener != null) {
            mListener.onLoaded(found ? 0 : LOAD_ERROR_NO_FILE);
        }
    }

    public void play(float speed, int loops) {
        if (mLoadedPath == null) {
            if (mListener != null) {
                mListener.onPlayed(PLAY_ERROR_NOT_LOADED);
            }
            return;
        }
        mPlaying = true;
        log("play " + mLoadedPath + " speed " + speed + " loops " + loops);
        if (mListener != null) {
            mListener.onPlayed(0);
        }
        mHandler.postDelayed(mStopped, (long) (EFFECT_MS * Math.max(loops, 1) / speed));
    }

    public void stop() {
        mHandler.removeCallbacks(mStopped);
        mPlaying = false;
    }

    public void close() {
        stop();
        mLoadedPath = null;
        if (mListener != null) {
            mListener.onDestroyed();
        }
    }

    /** The effect file loaded, null when none (or the last load failed). */
    public String getLoadedPath() {
        return mLoadedPath;
    }

    /** The path last asked to load. */
    public String getLastLoadRequest() {
        return mLastLoadRequest;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
