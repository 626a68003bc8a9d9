/*
 * Static helpers over the package manager and activity manager. One checks whether a package name
 * is installed; the other finds a recent task belonging to the calling app and returns its base
 * intent. Both throw a NullPointerException through DataValidator when the context is null.
 */
package com.zenvelio.common.misc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * ActivityHelper
 * 
 * Helper class to store actions around finding activities.
 */
public abstract class ActivityHelper {

    /**
     * Checks to see if the given package exists on the device.
     */
    public static boolean isPackageExists(Context context, String package_) {
        boolean isPackageExist = false;

        DataValidator.throwIfNull(context, "Context cannot be null.");

        // A null or empty package name skips the scan and reports false.
        if (package_ != null && !package_.isEmpty()) {
            // Scans every installed application in turn and stops at the first exact package-name
            // match.
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);

            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(package_)) {
                    isPackageExist = true;
                    break;
                }
            }
        }

        return isPackageExist;
    }

    /**
     * Gets the last used activity intent.
     */
    public static Intent getLastActivityIntent(Context context) {
        Intent intent = new Intent();

        DataValidator.throwIfNull(context, "Content cannot be null.");

        String activityPackage = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 1024 recent tasks; the first one whose base intent component is in this
        // app's package wins.
        List<ActivityManager.RecentTaskInfo> appTasks = activityManager.getRecentTasks(1024, 0);

        if (appTasks != null && !appTasks.isEmpty()) {
            for (ActivityManager.RecentTaskInfo task : appTasks) {
                if (task.baseIntent.getComponent().getPackageName().equals(activityPackage)) {
                    intent = task.baseIntent;
                    // setFlags replaces any existing flags with NEW_TASK, which lets the intent be
                    // started from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                }
            }
        }

        // With no matching task, an empty Intent with no component is returned rather than null.
        return intent;
    }

}
