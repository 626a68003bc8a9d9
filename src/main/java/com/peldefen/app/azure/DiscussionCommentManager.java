/*
 * Fetches the comments of one discussion from the mobile service as an asynchronous task. Callers
 * set the discussion id and optional query parameters, then call execute. execute checks for a
 * stored authentication, issues a GET to that discussion's Comments API, and hands the parsed list
 * or the error to the callback. execute dereferences the injected fields, so injection must fill
 * them first.
 */
package com.peldefen.app.azure;

import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.sync.ITask;

import java.util.List;

import javax.inject.Inject;

public class DiscussionCommentManager implements ITask<DiscussionCommentListWrapper> {

    @Inject
    DbManager mDbManager;

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    MobileServiceResponseParser mResponseParser;

    /**
     * Read twice: once to build the API path and again when the response arrives, so changing it
     * before completion tags the parsed comments with a different id than was requested.
     */
    String mDiscussionId;

    /**
     * Passed unchanged to invokeApi as the query parameters; null if never set.
     */
    List<Pair<String, String>> mParams;

    public DiscussionCommentManager() {
    }

    public void setDiscussionId(String pDiscussionId) {
        this.mDiscussionId = pDiscussionId;
    }

    public void setQueryParams(List<Pair<String, String>> pParams) {
        this.mParams = pParams;
    }

    @Override
    public void execute(final IServiceCaller<DiscussionCommentListWrapper> callback) {
        //If there is no user, no point in going further.
        Authentication auth = mDbManager.getExistingAuthentication();
        // With no user the task completes with both result and error null, which callers can tell
        // apart from a failed request, since that carries an exception.
        if (auth == null) {
            if (callback != null) {
                callback.onBackgroundTaskComplete(null, null);
            }
            return;
        }

        // For example, id 42 gives "Discussions/42/Comments".
        String api = String.format("Discussions/%s/Comments", mDiscussionId);
        mClient.getClient().invokeApi(api, "get", mParams, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement result, Exception exception, ServiceFilterResponse response) {
                if (exception != null) {
                    Log.e(getClass().getName(), "Error getting discussion comments: " + exception.getCause());
                    // Every completion path checks the callback for null, so a null callback still
                    // sends the request but reports nothing.
                    if (callback != null) {
                        callback.onBackgroundTaskComplete(null, exception);
                    }
                    return;
                }

                // The parser gets the raw response body text, not the already-decoded result
                // element, plus the discussion id so it can attach the comments to it.
                String jsonResponse = response.getContent();
                DiscussionCommentListWrapper comments = mResponseParser.parseDiscussionCommentJsonResponse(jsonResponse, mDiscussionId);
                if (callback != null) {
                    callback.onBackgroundTaskComplete(comments, null);
                }
            }
        });

    }
}
