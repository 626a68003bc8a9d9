/*
 * Loads discussions from the mobile service as an asynchronous task. With no discussion id set it
 * requests the whole Discussions collection; with one set it requests that single discussion,
 * sending any query parameters in both cases. execute checks for a stored authentication, issues a
 * GET, and delivers the parsed list or the error to the callback. Being a singleton, its id and
 * parameters stay in place for the next caller unless reset.
 */
package com.peldefen.app.azure;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.models.DiscussionListWrapper;
import com.peldefen.app.sync.ITask;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiscussionManager implements ITask<DiscussionListWrapper> {

    @Inject
    DbManager mDbManager;

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    MobileServiceResponseParser mResponseParser;

    /**
     * Passed unchanged to invokeApi; null if never set.
     */
    List<Pair<String, String>> mParams;

    String mDiscussionId;

    public DiscussionManager() {

    }

    public void setQueryParams(List<Pair<String, String>> pParams) {
        mParams = pParams;
    }

    public void setDiscussionId(String id) {
        mDiscussionId = id;
    }

    @Override
    public void execute(final IServiceCaller<DiscussionListWrapper> callback) {
        //If there is no user, no point in going further.
        Authentication auth = mDbManager.getExistingAuthentication();
        // No user: completes with null result and null error, distinct from a failed request,
        // which carries an exception.
        if (auth == null) {
            if (callback != null) {
                callback.onBackgroundTaskComplete(null, null);
            }
            return;
        }

        String api = "Discussions";
        // TextUtils.isEmpty treats null and "" alike: either gives "Discussions", while id 7 gives
        // "Discussions/7".
        if (!TextUtils.isEmpty(mDiscussionId)) {
            api = String.format("Discussions/%s", mDiscussionId);
        }
        mClient.getClient().invokeApi(api, "get", mParams, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement result, Exception exception, ServiceFilterResponse response) {
                if (exception != null) {
                    Log.e(getClass().getName(), "Error getting discussions: " + exception.getCause());
                    // A null callback still sends the request but reports nothing on any path.
                    if (callback != null) {
                        callback.onBackgroundTaskComplete(null, exception);
                    }
                    return;
                }

                String jsonResponse = response.getContent();
                // Unlike the comment task, the parser gets no discussion id here; the raw response
                // body text is parsed, not the decoded result element.
                DiscussionListWrapper discussions = mResponseParser.parseDiscussionJsonResponse(jsonResponse);
                if (callback != null) {
                    callback.onBackgroundTaskComplete(discussions, null);
                }
            }
        });

    }

}
