/*
 * Resolves its path through ARouter when navigation is called. An Activity route is started with
 * the extras. Any other route is instantiated through its no-argument constructor, and a Fragment
 * is also given the extras as arguments.
 */
package com.yy.mobile.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

/** A route being opened: its path and extras. */
public class Postcard {

    private final String mPath;
    private final Bundle mExtras;

    public Postcard(String path, Bundle extras) {
        mPath = path;
        mExtras = extras;
    }

    public Object navigation() {
        // Without a context, the application context from BasicConfig is used.
        return navigation(null);
    }

    /** Starts the Activity registered at the path (returns null), or returns a new instance of the registered class. */
    public Object navigation(Context context) {
        Class<?> target = ARouter.getInstance().routeOf(mPath);
        if (target == null) {
            // Both an unregistered path and a null path end here.
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            Context ctx = context != null ? context : BasicConfig.getInstance().getAppContext();
            Intent intent = new Intent(ctx, target).putExtras(mExtras);
            if (!(ctx instanceof Activity)) {
                // Starting an Activity from a non-Activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return null;
        }
        try {
            Object instance = target.getDeclaredConstructor().newInstance();
            if (instance instanceof Fragment) {
                ((Fragment) instance).setArguments(mExtras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible no-argument constructor, or one that throws, ends here.
            throw new IllegalStateException("cannot create " + target.getName(), e);
        }
    }
}
