/*
 * Pulls the user's settings from the mobile service's UserSettings API and merges them into the
 * local database. A remote entry is stored and passed to the settings processor only when no local
 * copy exists or the local copy is already marked synced. Local edits still waiting to upload are
 * therefore not overwritten. The task's callback fires once, after the loop or with the request
 * error, and gets null as its result either way.
 */
package com.peldefen.app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.UserSetting;
import com.peldefen.app.settings.UserSettingsProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserSettingSyncManager implements ITask<String> {

    @Inject
    DbManager mDbManager;

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    UserSettingsProcessor mProcesser;

    @Override
    public void execute(final IServiceCaller<String> callback) {

        mClient.getClient().invokeApi("UserSettings", "GET", null, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                if (e == null) {
                    JsonArray data = jsonElement.getAsJsonArray();

                    Gson gson = new Gson();

                    for (int i = 0; i < data.size(); i++) {
                        // Each array element is turned back into text and parsed by Gson into a
                        // UserSetting, so its JSON field names must match UserSetting's fields.
                        UserSetting setting = gson.fromJson(data.get(i).getAsJsonObject().toString(), UserSetting.class);

                        UserSetting localSetting =mDbManager.findUserSetting(setting.category, setting.key);
                        // Example: a value changed on this device is stored unsynced, so
                        // localSetting.synced is false and the remote value for that category and
                        // key is skipped.
                        if(localSetting == null || localSetting.synced){
                            // The trailing true stores the row as synced, so a later pull may
                            // replace it again.
                            mDbManager.addOrUpdateUserSetting(setting.category, setting.key, setting.value, true);
                            mProcesser.process(setting);
                        }
                    }

                    callback.onBackgroundTaskComplete(null, null);
                } else {
                    Log.e(getClass().getName(), "Error getting user settings: " + e.getCause());
                    callback.onBackgroundTaskComplete(null, e);
                }
            }
        });
    }
}
