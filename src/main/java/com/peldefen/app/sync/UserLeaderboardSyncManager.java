/*
 * Fetches the signed-in user's leaderboard ranking for their organization and stores it locally.
 * When no authentication is stored, execute stops early and reports success with no exception.
 * Otherwise it calls the Leaderboard/user API, parses the reply into a UserRanking and marks it
 * up, down or unchanged against the stored ranking. It then saves the ranking and reports the
 * outcome to both the per-call callback and the long-lived listener.
 */
package com.peldefen.app.sync;

import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.UserRanking;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserLeaderboardSyncManager implements ITask<String> {

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    DbManager mDbManager;

    @Inject
    Gson gson;

    /**
     * Set through setOnSyncedListener and kept across calls, so every later sync also reports to
     * it as well as to each call's own callback.
     */
    IServiceCaller<String> listener;

    public UserLeaderboardSyncManager() {

    }

    public void execute(final IServiceCaller<String> callback) {

        Authentication authentication = mDbManager.getExistingAuthentication();

        if (authentication == null) {
            // Can't sync without authentication
            if (callback != null) {
                // A missing authentication is reported like a success: both arguments are null,
                // and the listener is not told.
                callback.onBackgroundTaskComplete(null, null);
            }

            return;
        }

        List<Pair<String, String>> parameters = new ArrayList<Pair<String, String>>();
        // The organization from the stored authentication is the only query parameter sent.
        parameters.add(Pair.create("organization", authentication.organization));

        // Call sync

        mClient.getClient().invokeApi("Leaderboard/user", "get", parameters, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                if (e != null) {
                    Log.e(this.getClass().getName(), "Error getting user leaderboard: " + e.getCause());
                    e.printStackTrace();
                    
                    if (callback != null) {
                        // Failure is reported with the exception passed on.
                        callback.onBackgroundTaskComplete(null, e);
                    }
                    
                    if (listener != null) {
                        listener.onBackgroundTaskComplete(null, e);
                    }
                    
                } else {

                    UserRanking newUserRanking = gson.fromJson(jsonElement, UserRanking.class);
                    // Read before storeUserRanking below replaces it, since the status is computed
                    // against the previous value.
                    UserRanking currentRanking = mDbManager.getUserRanking();

                    // When nothing is stored yet, rankingStatus is left as Gson parsed it.
                    if (currentRanking != null) {
                        // Equal ranks give no_change, for example a stored 4 and a new 4.
                        if (currentRanking.rank == newUserRanking.rank) {
                            newUserRanking.rankingStatus = UserRanking.RankingStatus.no_change;
                        } else if (currentRanking.rank > newUserRanking.rank) {
                            // A smaller rank number than the stored one counts as up (rank 1 is the
                            // top): stored 7 and new 5 gives up.
                            newUserRanking.rankingStatus = UserRanking.RankingStatus.up;
                        } else {
                            // Reached when the new rank number is larger, for example a stored 3
                            // and a new 6 gives down.
                            newUserRanking.rankingStatus = UserRanking.RankingStatus.down;
                        }
                    }

                    mDbManager.storeUserRanking(newUserRanking);

                    if (callback != null) {
                        callback.onBackgroundTaskComplete(null, null);
                    }

                    if (listener != null) {
                        listener.onBackgroundTaskComplete(null, null);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null stops the extra notifications.
     */
    public void setOnSyncedListener (IServiceCaller<String> listener) {
        this.listener = listener;
    }
}
