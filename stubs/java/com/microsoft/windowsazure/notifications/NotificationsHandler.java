/*
 * Local replacement of the Azure notifications library's NotificationsHandler (the real library is
 * not served; push delivery rides on Google's servers and is not rebuilt). Subclasses override.
 */
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {
    public void onRegistered(Context context, String gcmRegistrationId) {
    }

    public void onReceive(Context context, Bundle bundle) {
    }
}
