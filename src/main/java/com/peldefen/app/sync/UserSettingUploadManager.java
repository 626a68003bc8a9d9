/*
 * Uploads each setting that the database reports as pending to the mobile service, with one POST
 * per setting to the UserSettings API. A row is marked synced only after the server accepts it.
 * Settings keyed highscore also need a POST to the Points API, and their row is marked synced only
 * when that second call succeeds as well. If either call fails, the setting stays unmarked.
 * Nothing is sent when the device reports no network.
 */
package com.peldefen.app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.UserSetting;
import com.peldefen.app.utils.AndroidDevice;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserSettingUploadManager implements ITask<String> {

    @Inject
    DbManager mDbManager;

    @Inject
    AndroidDevice mDevice;

    @Inject
    SamsungMobileServicesClient mClient;

    public UserSettingUploadManager() {
    }

    @Override
    public void execute(final IServiceCaller<String> callback) {
        if (mDevice.isNetworkAvailable()) {
            // Each setting is captured by its own callbacks below, so the id marked synced is
            // always the one that was sent.
            final List<UserSetting> settings = mDbManager.getPendingUserSettings();

            for (final UserSetting setting : settings) {

                Gson gson = new Gson();
                // Gson serializes the whole UserSetting as the request body, so its field names
                // define the JSON the service receives.
                JsonElement json = gson.toJsonTree(setting);

                mClient.getClient().invokeApi("UserSettings", json, "POST", null, new ApiJsonOperationCallback() {
                    @Override
                    public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                        if(e == null){
                            if(setting.key.equals("highscore")){
                                Points points = new Points();

                                // The category is read as slash-separated parts with the content
                                // id second; for example, category "a/17" with value "250" gives
                                // contentId "17" and points 250. A value that is not a whole
                                // number makes parseInt throw inside the callback.
                                String[] keys = setting.category.split("/");

                                points.contentId = keys[1];
                                points.points = Integer.parseInt(setting.value);

                                JsonElement pointsJson = new Gson().toJsonTree(points);
                                mClient.getClient().invokeApi("Points", pointsJson, "POST", null, new ApiJsonOperationCallback() {
                                    @Override
                                    public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                                        if(e == null){
                                            mDbManager.updateUserSettingSynced(setting.getId());
                                        }
                                    }
                                });
                            }else{
                                mDbManager.updateUserSettingSynced(setting.getId());
                            }
                        }else{
                            // On failure the row is only logged and not marked synced.
                            Log.e(getClass().getName(), "Error uploading user settings: " + e.getCause());
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts an upload with no callback, for callers that need no completion notice.
     */
    public void triggerSync(){
        execute(null);
    }
}
