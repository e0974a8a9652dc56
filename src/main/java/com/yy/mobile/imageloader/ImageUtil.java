package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

public class ImageUtil {

    /** The drawable resource drawn into a width x height bitmap (kept in ImageLoader's resource cache). */
    public static BitmapDrawable getBitmapDrawableFromResource(int width, int height, int resId) {
        // Keyed by resource and size, e.g. "res:" + id + "@48x48", so the drawing happens once per
        // key.
        String key = "res:" + resId + "@" + width + "x" + height;
        BitmapDrawable cached = ImageLoader.getResourceCache().get(key);
        Context context = BasicConfig.getInstance().getAppContext();
        if (cached == null) {
            // Needs BasicConfig's app context to be set.
            Drawable drawable = context.getResources().getDrawable(resId, null);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            cached = new BitmapDrawable(context.getResources(), bitmap);
            ImageLoader.getResourceCache().put(key, cached);
        }
        // a new drawable per call: callers set their own bounds
        return new BitmapDrawable(context.getResources(), cached.getBitmap());
    }
}
