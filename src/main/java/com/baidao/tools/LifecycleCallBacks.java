/*
 * Singleton that, once init registers it with the application, keeps live activities in order with
 * the most recently resumed one last. getTopActivity reads that last entry.
 */
package com.baidao.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities so that code without a screen can reach the top one.
 */
public class LifecycleCallBacks implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleCallBacks INSTANCE = new LifecycleCallBacks();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static LifecycleCallBacks getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Activities created before init are never listed; clearing drops any left from an earlier
        // init.
        activities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        List<Activity> activities = INSTANCE.activities;
        // Null when no activity is tracked.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing and then adding moves an activity already in the list to the end. Example: A
        // and B are created and resumed, giving [A, B]. B finishes and A resumes, giving [B, A].
        // B's destroy then leaves [A].
        activities.remove(activity);
        activities.add(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
