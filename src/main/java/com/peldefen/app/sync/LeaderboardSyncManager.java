/*
 * Fetches the signed-in user's organization leaderboard from the mobile services API and stores it
 * through DbManager. The request is asynchronous, so execute returns before it finishes. On
 * completion the callback, and the listener field on success, is called with a null result, so the
 * leaderboard itself must be read back from the database.
 */
package com.peldefen.app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.LeaderboardItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LeaderboardSyncManager implements ITask<String> {

    @Inject
    SamsungMobileServicesClient mClient;
    @Inject DbManager mDbManager;
    @Inject Gson gson;
    IServiceCaller<String> listener;

    @Override
    public void execute(final IServiceCaller<String> callback) {
        final Authentication user = mDbManager.getExistingAuthentication();
        // Without a stored authentication no request is sent, and the callback is told of
        // completion with no error.
        if(user == null) {
            if(callback != null) {
                callback.onBackgroundTaskComplete(null, null);
            }
        }
        else {
            // The API name carries the organization, e.g. organization "north" calls
            // "Leaderboard/north" with GET and no parameters.
            mClient.getClient().invokeApi("Leaderboard/" + user.organization, "get", null, new ApiJsonOperationCallback() {
                @Override
                public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {

                    if (e != null) {
                        Log.e(this.getClass().getName(), "Error getting leaderboard: " + e.getCause());
                        // On error only the callback is notified; the listener field hears only of
                        // successes.
                        if (callback != null) callback.onBackgroundTaskComplete(null, e);
                    } else {
                        // TypeToken keeps the List element type that erasure would drop, so Gson
                        // builds LeaderboardItem objects; a JSON null yields null and nothing is
                        // stored.
                        List<LeaderboardItem> leaders = gson.fromJson(jsonElement, new TypeToken<List<LeaderboardItem>>() {}.getType());
                        if (leaders != null) {
                            mDbManager.storeLeaderboard(leaders);
                        }

                        if(callback != null) callback.onBackgroundTaskComplete(null, null);
                        if(listener != null) listener.onBackgroundTaskComplete(null, null);
                    }
                }
            });
        }
    }
}
