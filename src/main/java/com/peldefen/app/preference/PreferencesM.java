/*
 * Typed getters and setters over the app's default SharedPreferences. They cover the video
 * download, push notification, last-sync and action-bar count settings. The constructor opens the
 * preferences, so each accessor depends on it having run.
 */
package com.peldefen.app.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesM {
    @Inject
    Context mContext;

    SharedPreferences mPreferences;

    @Inject
    public PreferencesM(final Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public boolean getDownloadVideo() {
        // Each getter returns its default when the key was never written: false here, true for the
        // two notification toggles, and 0 for the timestamp.
        return mPreferences.getBoolean("pref_offline_videos", false);
    }

    public boolean getShowPushNotifications() {
        return mPreferences.getBoolean("pref_push_notifications", true);
    }

    public long getLastSyncedTimestamp() {
        return mPreferences.getLong("notifications_last_synced", 0L);
    }

    public void setLastSyncedTimestamp(long timestamp) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong("notifications_last_synced", timestamp);
        // apply updates memory at once and writes to disk in the background, so a following getter
        // already sees the new value.
        editor.apply();
    }

    public boolean getShowNewNotificationsOnActionBar() {
        return mPreferences.getBoolean("notification_count_on_action_bar", true);
    }


    public void setShowNewNotificationsOnActionBar(boolean show) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("notification_count_on_action_bar", show);
        editor.apply();
    }

}
