/*
 * Local replacement of the Azure notifications library's NotificationsManager (the real library is
 * not served): remembers the app's handler class for NotificationsBroadcastReceiver.
 */
package com.microsoft.windowsazure.notifications;

import android.content.Context;

public class NotificationsManager {
    static volatile Class<? extends NotificationsHandler> sHandlerClass;

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> notificationsHandlerClass) {
        sHandlerClass = notificationsHandlerClass;
    }
}
