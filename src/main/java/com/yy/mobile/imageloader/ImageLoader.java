/*
 * Fronts Glide for bitmap loading and keeps two separate in-memory caches. One holds images loaded
 * from urls, keyed by url and size; the other holds drawables made from app resources. loadBitmap
 * only reports results, and storing them is left to addBitmapToCache.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.image.ImageConfig;

/** Loads images (through Glide) and keeps them in memory caches. */
public class ImageLoader {

    public interface BitmapLoadListener {
        void onLoadFailed(Exception ex);

        void onResourceReady(Bitmap bitmap);
    }

    /** Memory cache of decoded images, keyed by url (or resource) and size. */
    public static class ResourceCache {
        /**
         * LruCache counts entries here, so at most 200 drawables are kept before the least
         * recently used one is evicted.
         */
        private final LruCache<String, BitmapDrawable> mCache = new LruCache<>(200);

        public BitmapDrawable get(String key) {
            return mCache.get(key);
        }

        public void put(String key, BitmapDrawable drawable) {
            mCache.put(key, drawable);
        }

        public void clearMemory() {
            mCache.evictAll();
        }
    }

    private static final ResourceCache sUrlCache = new ResourceCache();
    private static final ResourceCache sResourceCache = new ResourceCache();

    /** Cache of images decoded from the app's resources. */
    public static ResourceCache getResourceCache() {
        return sResourceCache;
    }

    /** Drops the images loaded from urls. */
    public static void clearMemory() {
        // Only the url cache is emptied; resource drawables stay.
        sUrlCache.clearMemory();
    }

    public static Drawable getBitmapFromCache(String url, ImageConfig config) {
        // Returns null on a miss.
        return sUrlCache.get(key(url, config));
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable, ImageConfig config) {
        // A null drawable makes LruCache throw NullPointerException, and an existing key is
        // replaced.
        sUrlCache.put(key(url, config), drawable);
    }

    public static void loadBitmap(Context context, String url, final BitmapLoadListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(new Exception("cannot load " + url));
            }

            // Nothing here holds the bitmap, so there is nothing to release when Glide clears it.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static String key(String url, ImageConfig config) {
        // For example, a.png at smallImageConfig becomes "a.png@100x100", so each size is cached
        // separately.
        return url + "@" + config.width + "x" + config.height;
    }
}
