/*
 * Registers the device for push messages. It obtains a registration ID from Google Cloud Messaging
 * and authorizes the register client with the stored authentication token. It then registers the
 * ID along with the app's version name and reports through the callback. Everything runs
 * synchronously, and GoogleCloudMessaging.register blocks, so execute belongs on a background
 * thread.
 */
package com.peldefen.app.sync;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.peldefen.app.azure.RegisterClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;

import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RegisterPushNotificationTask implements ITask<Boolean> {

    @Inject
    GoogleCloudMessaging mGcm;

    @Inject
    Context mContext;

    @Inject
    RegisterClient mGcmRegisterClient;

    @Inject
    DbManager mDbManager;

    public RegisterPushNotificationTask() {}

    /**
     * An exception from any step below is caught, logged and passed to the callback. The callback
     * is invoked without a null check, so callers must pass one.
     */
    public void execute(IServiceCaller<Boolean> callback) {

        // Try to register the device
        try {

            // Get the registration ID from Google
            String regid = mGcm.register("YOUR_GCM_SENDER_ID");

            mGcmRegisterClient.setAuthorizationHeader(mDbManager.getExistingAuthentication().authenticationToken);

            String versionName = mContext.getPackageManager().getPackageInfo(mContext.getApplicationContext().getPackageName(), 0).versionName;

            HashSet<String> headers = new HashSet<>();
            headers.add(versionName);

            mGcmRegisterClient.register(regid, headers);

            callback.onBackgroundTaskComplete(true, null);

        } catch (Exception e) {
            Log.e("MainActivity", "Failed to register - " + e.getMessage());
            callback.onBackgroundTaskComplete(true, e);
        }
    }
}
