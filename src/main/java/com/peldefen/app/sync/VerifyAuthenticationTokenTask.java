/*
 * Checks whether the service still accepts the client's current credentials by sending a GET to
 * its Validate API. The task reports true when the call succeeds, and false together with the
 * error when it fails. The response body is ignored, so any successful reply counts as valid.
 */
package com.peldefen.app.sync;

import android.util.Log;

import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VerifyAuthenticationTokenTask implements ITask<Boolean>{

    @Inject
    DbManager mDbManager;

    @Inject
    SamsungMobileServicesClient mClient;

    @Override
    public void execute(final IServiceCaller<Boolean> callback) {
        mClient.getClient().invokeApi("Validate", "GET", null, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                if (e == null) {
                    callback.onBackgroundTaskComplete(true, null);
                } else {
                    Log.e(getClass().getName(), "Error getting user settings: " + e.getCause());
                    callback.onBackgroundTaskComplete(false, e);
                }
            }
        });
    }
}
