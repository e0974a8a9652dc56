/*
 * Registers the lifecycle callbacks lazily: getCurrentActivity and addActivityToReport both call
 * track(). track() hooks the Application held by BasicConfig the first time it sees it and hooks
 * again if that context changes. A resumed activity becomes current through a weak reference, so
 * it can still be garbage collected, and destroying the current activity clears it. The report
 * list only grows, since nothing removes names from it.
 */
package com.yy.mobile.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's current (last resumed, not yet destroyed) activity, tracked by lifecycle callbacks registered on the
 * app context at first use, and the activity report: the class names of the activities added to it.
 */
public final class GlobalActivityManager {

    public static final GlobalActivityManager INSTANCE = new GlobalActivityManager();
    private static final String TAG = "GlobalActivityManager";

    private static Application sTrackedApp;
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);
    private final List<String> mReport = new CopyOnWriteArrayList<>();

    public static Activity getCurrentActivity() {
        track();
        return sCurrent.get();
    }

    public void addActivityToReport(String activityClassName) {
        track();
        mReport.add(activityClassName);
        MLog.info(TAG, "addActivityToReport " + activityClassName);
    }

    public List<String> getReportedActivities() {
        return mReport;
    }

    private static synchronized void track() {
        Context app = BasicConfig.getInstance().getAppContext();
        // Returns at once when the context is not an Application (null included) or is already
        // hooked, so each Application gets one set of callbacks.
        if (!(app instanceof Application) || app == sTrackedApp) {
            return;
        }
        sTrackedApp = (Application) app;
        // Resets the current activity when a new Application is hooked, so an activity resumed
        // under an earlier context is not reported. Until some activity resumes after hooking,
        // getCurrentActivity returns null.
        sCurrent = new WeakReference<>(null);
        sTrackedApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sCurrent = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the current one. Destroying a
                // background activity leaves the current reference alone.
                if (sCurrent.get() == activity) {
                    sCurrent = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
