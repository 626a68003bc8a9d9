/*
 * Marks notifications as read and toggles the action-bar count preference. After either change it
 * tells the shared NotificationObservable, so observers can refresh.
 */
package com.peldefen.app.notifications;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Notification;
import com.peldefen.app.preference.PreferencesM;

import java.util.List;

import javax.inject.Inject;

public class NotificationHelper {

    @Inject
    NotificationObservable mNotificationObservable;
    @Inject
    DbManager mDbManager;
    @Inject
    PreferencesM mPreferencesM;

    public void markAllNotificationAsRead() {
        // The database work runs on a new thread, so observers are called back on that thread
        // rather than on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Notification> notifications = mDbManager.getNotifications(mDbManager.getExistingAuthentication().userId);
                for(Notification notification : notifications) {
                    if(!notification.read) {
                        mDbManager.markNotificationAsRead(notification.getId());
                    }
                }

                // Observers are notified once, after every unread notification is updated, rather
                // than once per update.
                mNotificationObservable.notificationsHaveChanged();
            }
        }).start();
    }

    public void showNewNotificationCountOnActionBar(boolean show){
        mPreferencesM.setShowNewNotificationsOnActionBar(show);
        mNotificationObservable.notificationsHaveChanged();
    }
}
