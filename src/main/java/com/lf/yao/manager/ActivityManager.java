/*
 * Keeps every activity in one list from its onActivityCreated callback to its onActivityDestroyed
 * callback, and can finish them all at once. The single instance is registered with the
 * Application by init. Only the created and destroyed callbacks do anything.
 */
package com.lf.yao.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, registered once through init(Application), so all can be closed.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Activities created before this call are never tracked; AppApplication.onCreate calls it
     * before any activity exists.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Finishes every activity created and not yet destroyed. */
    public void finishAllActivities() {
        // Iterates a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        // Activities that are already finishing are skipped, so finish is not called on them
        // again.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once. The onActivityDestroyed calls that follow find nothing to remove, and
        // List.remove accepts that without error.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity recreated, e.g. on rotation, is a new instance; it is added here while the
        // old instance is removed in onActivityDestroyed.
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
