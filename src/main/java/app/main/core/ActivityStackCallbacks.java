/*
 * Once registered as lifecycle callbacks, this class mirrors the live activities into the list
 * MApplication exposes through activityListOf. Creation adds an activity and destruction removes
 * it, while the other five callbacks do nothing.
 */
package app.main.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.priraren.health.MApplication;

/**
 * Keeps MApplication's activity list: an activity is added when created and removed when
 * destroyed, so logout can finish them all.
 */
public class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MApplication application;

    public ActivityStackCallbacks(MApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is added at creation, so it is in the list for its whole life, even before
        // it starts or while it is stopped.
        MApplication.activityListOf(application).add(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal at destroy keeps finished activities out of the list.
        MApplication.activityListOf(application).remove(activity);
    }
}
