/*
 * Downloads the user's notifications from the mobile service's Notifications API and stores them
 * locally. execute sends a GET request that carries the app's version name as a header. On
 * success, the response callback converts each JSON element to a ServerNotification, builds a
 * local Notification from it and hands it to the database along with a cutoff timestamp. The
 * newest received time seen is saved as the last-synced timestamp for the next run. The optional
 * caller callback is then told the outcome, with the exception on failure or null on success.
 */
package com.peldefen.app.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.settings.UserSettingsProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class NotificationSyncManager implements ITask<String> {

    @Inject
    UserSettingsProcessor userSettingsProcessor;

    @Inject
    Context mContext;

    @Inject
    DbManager mDbManager;

    @Inject
    PreferencesM mPreferencesM;

    @Inject
    SamsungMobileServicesClient mClient;

    /**
     * Gson fills these public fields by name, so each must match a JSON key from the service,
     * including the double-underscore creation time.
     */
    private class ServerNotification {
        public String id;
        public String title;
        public String message;
        public String notificationType;
        public String contentType;
        public String contentIdentifier;
        public String __createdAt;
    }

    public void execute(final IServiceCaller<String> callback) {

        // Stays null if the package lookup fails, and is then passed to invokeApi as it is.
        ArrayList<Pair<String, String>> headers = null;

        // Add header information
        try {

            String versionName = mContext.getPackageManager().getPackageInfo(mContext.getApplicationContext().getPackageName(), 0).versionName;

            headers = new ArrayList<>();
            headers.add(new Pair<>("version", versionName));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Everything inside onCompleted runs when the service responds, not during this statement.
        mClient.getClient().invokeApi("Notifications", "GET", headers, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {

                if (e == null) {
                    JsonArray notificationsJson = jsonElement.getAsJsonArray();
                    Gson gson = new Gson();
                    // Starts at 0 and can only change inside the parse-success path below.
                    long latestSyncedMessageReceivedTimestamp = 0;
                    // Both cutoffs are combined further down, for example a clear time of 2000 and
                    // a last sync of 5000 send 5000 to the database.
                    long lastSyncedMessageTimestamp = mPreferencesM.getLastSyncedTimestamp();
                    long clearDateTimestamp = userSettingsProcessor.getNotificationCleardTimestamp();

                    // Read once before the loop, so every stored notification gets this same user
                    // ID.
                    String userId = mDbManager.getExistingAuthentication().userId;

                    for (int i=0; i < notificationsJson.size(); i++) {
                        JsonObject objJson = notificationsJson.get(i).getAsJsonObject();

                        String json = objJson.toString();

                        ServerNotification serverNotification = gson.fromJson(json, ServerNotification.class);
                        Notification notification = new Notification();

                        // The pattern expects millisecond precision and a literal Z suffix. A
                        // creation time in any other shape throws ParseException, and that element
                        // is skipped without being stored.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                        try {
                            // Server timestamps are in UTC
                            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                            Date date = formatter.parse(serverNotification.__createdAt);

                            // Drops the milliseconds. For example, 1500123 becomes 1500000,
                            // because integer division by 1000 truncates before the value is
                            // multiplied back.
                            notification.receivedTimestamp = (date.getTime() / 1000) * 1000;

                            // Store latest message timestamp for last sync timestap
                            if (notification.receivedTimestamp > latestSyncedMessageReceivedTimestamp) {
                                latestSyncedMessageReceivedTimestamp = notification.receivedTimestamp;
                            }

                            notification.notificationId = serverNotification.id;
                            notification.userId = userId;
                            notification.title = serverNotification.title;
                            notification.message = serverNotification.message;

                            // A missing type falls back to the DEFAULT enum constant's name, so
                            // the stored type field is never null.
                            if (serverNotification.notificationType == null) {
                                notification.notificationType = NotificationType.DEFAULT.name();
                            } else {
                                notification.notificationType = serverNotification.notificationType;
                            }

                            notification.contentType = serverNotification.contentType;
                            notification.contentIdentifier = serverNotification.contentIdentifier;
                            // Every synced notification starts as unread, whatever the server
                            // sent.
                            notification.readTimestamp = 0;
                            notification.read = false;

                            // We only want to add notifications that came AFTER the clear date
                            mDbManager.addOrUpdateNotification(notification, Math.max(clearDateTimestamp, lastSyncedMessageTimestamp));

                        } catch (ParseException ex) {
                            // has an issue with the date time stamp
                        }
                    }

                    // An empty response, or one whose dates all failed to parse, leaves the stored
                    // timestamp unchanged and keeps the previous cutoff.
                    if (latestSyncedMessageReceivedTimestamp > 0) {

                        // Store the timestamp of the latest received message to get futher messages above this value next sync call
                        mPreferencesM.setLastSyncedTimestamp(latestSyncedMessageReceivedTimestamp);
                    }

                    // Notify the parent caller that this task complete
                    if (callback != null) {
                        // Success reports null for both the result and the exception, because this
                        // task produces no value of its own.
                        callback.onBackgroundTaskComplete(null, null);
                    }

                } else {

                    Log.e(this.getClass().getName(), "Error getting notifications: " + e.getMessage());

                    if (callback != null) {
                        // Failure passes the service exception through, so the caller can tell it
                        // apart from success.
                        callback.onBackgroundTaskComplete(null, e);
                    }
                }
            }
        });
    }
}
