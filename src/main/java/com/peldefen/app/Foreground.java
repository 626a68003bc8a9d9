package com.peldefen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether an activity of the app is resumed, i.e. whether the app is in the foreground.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground sInstance;

    private int mResumed;

    static void init(Application application) {
        // A fresh count for each application, so activities of an earlier one are not counted
        sInstance = new Foreground();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public static Foreground get() {
        return sInstance;
    }

    public boolean isForeground() {
        return mResumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mResumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
