/*
 * A process-wide singleton that caches each resource's Drawable.ConstantState by resource id and
 * builds a new, mutated drawable from it on every call. Callers can therefore change bounds or
 * state without affecting other copies.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/** Loads drawable resources once and hands out a fresh drawable per call. */
public final class LiveRoomLoadDrawableWrapper {

    public static final LiveRoomLoadDrawableWrapper INSTANCE = new LiveRoomLoadDrawableWrapper();

    private final SparseArray<Drawable.ConstantState> mCache = new SparseArray<>();

    private LiveRoomLoadDrawableWrapper() {
    }

    /**
     * Synchronized on the instance, so concurrent first loads of one id cannot race on the
     * SparseArray.
     */
    public synchronized Drawable getDrawableWithCache(Context context, int resId) {
        Drawable.ConstantState state = mCache.get(resId);
        if (state == null) {
            Drawable drawable = context.getResources().getDrawable(resId, null);
            // A drawable without a constant state is returned as loaded and not cached, so it is
            // loaded again on the next call.
            if (drawable == null || drawable.getConstantState() == null) return drawable;
            state = drawable.getConstantState();
            mCache.put(resId, state);
        }
        return state.newDrawable(context.getResources()).mutate();
    }
}
