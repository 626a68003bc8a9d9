/*
 * Callback contract for receiving one broadcast Notification.
 */
package com.peldefen.app.azure;

import com.peldefen.app.database.Notification;

public interface INotificationListener {
    void onBroadcast(Notification notification);
}
