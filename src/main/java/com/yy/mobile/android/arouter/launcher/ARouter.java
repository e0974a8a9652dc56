/*
 * Keeps a path-to-class table: register fills it, routeOf reads it, and each Postcard from build
 * looks its path up there on navigation. inject works the other way, copying the extras an
 * Activity or Fragment received into its @Autowired fields.
 */
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

/** Page router: classes registered by path; a uri "scheme://host/p" names path "/host/p", its query the extras. */
public class ARouter {

    private static final ARouter sInstance = new ARouter();
    private final ConcurrentHashMap<String, Class<?>> mRoutes = new ConcurrentHashMap<>();

    public static ARouter getInstance() {
        return sInstance;
    }

    public void register(String path, Class<?> target) {
        // A later registration of the same path replaces the earlier class.
        mRoutes.put(path, target);
    }

    public Class<?> routeOf(String path) {
        // ConcurrentHashMap rejects a null key, hence the check.
        return path == null ? null : mRoutes.get(path);
    }

    public Postcard build(String path) {
        return new Postcard(path, new Bundle());
    }

    public Postcard build(Uri uri) {
        Bundle extras = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            // Values are stored as Strings; for a repeated key, getQueryParameter gives the first
            // value.
            extras.putString(key, uri.getQueryParameter(key));
        }
        // For example, host live with path /room gives "/live/room", and a query sid=12 becomes
        // the String extra "12".
        return new Postcard("/" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath()), extras);
    }

    /** Fills target's @Autowired fields from its extras (an Activity's intent or a Fragment's arguments). */
    public void inject(Object target) {
        Bundle extras = target instanceof Activity ? ((Activity) target).getIntent().getExtras()
                : target instanceof Fragment ? ((Fragment) target).getArguments() : null;
        if (extras == null) {
            return;
        }
        // Walks the superclasses too, so inherited @Autowired fields are filled as well.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Autowired a = f.getAnnotation(Autowired.class);
                String key = a == null ? null : a.name().isEmpty() ? f.getName() : a.name();
                Object value = key == null ? null : extras.get(key);
                // a primitive field takes its boxed value
                if (value != null && MethodType.methodType(f.getType()).wrap().returnType().isInstance(value)) {
                    try {
                        f.setAccessible(true);
                        f.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
