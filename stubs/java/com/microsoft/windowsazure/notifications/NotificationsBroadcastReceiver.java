/*
 * Local replacement of the Azure notifications library's NotificationsBroadcastReceiver (the real
 * library is not served): hands each received push's extras to a new instance of the handler
 * class given to NotificationsManager.handleNotifications, if any.
 */
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Class<? extends NotificationsHandler> handlerClass = NotificationsManager.sHandlerClass;
        if (handlerClass == null) {
            return;
        }
        try {
            handlerClass.newInstance().onReceive(context, intent.getExtras());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
