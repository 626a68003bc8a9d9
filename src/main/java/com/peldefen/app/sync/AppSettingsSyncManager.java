/*
 * Downloads app settings from the mobile service's "AppSettings" API and stores each one locally.
 * execute issues an asynchronous GET. The callback parses the JSON array into AppSetting objects
 * with Gson and upserts each one through DbManager by category and key. It then reports
 * completion, or the error, to the optional IServiceCaller.
 */
package com.peldefen.app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.AppSetting;
import com.peldefen.app.database.DbManager;

import javax.inject.Inject;

public class AppSettingsSyncManager implements ITask<String> {
	@Inject DbManager mDbManager;
	@Inject SamsungMobileServicesClient mClient;
	
	public void execute(final IServiceCaller<String> callback){
		// Null is passed as the request body for this GET, and the result arrives later in
		// onCompleted.
		mClient.getClient().invokeApi("AppSettings", "GET", null, new ApiJsonOperationCallback() {				
			public void onCompleted(JsonElement result, Exception error, ServiceFilterResponse filter) {
				if(error == null){
					// On success the response must be a JSON array; any other shape throws here.
					JsonArray array = result.getAsJsonArray();
					Gson parser = new Gson();
					
					for(int i = 0; i<array.size(); i++){
						JsonObject obj = array.get(i).getAsJsonObject();
						AppSetting setting = parser.fromJson(obj.toString(), AppSetting.class);
						
						// Only category, key and value are copied into the local table.
						mDbManager.addOrUpdateAppSetting(setting.category, setting.key, setting.value);
						
					}
					
					// On success both arguments are null, which tells the caller that no error
					// occurred.
					if(callback != null)
						callback.onBackgroundTaskComplete(null, null);
				}
				else{
					// Inside the anonymous callback, this.getClass() names the callback class, not
					// the manager.
					Log.e(this.getClass().getName(), "Error getting app settings: "+error.getMessage());
					if(callback != null)
						callback.onBackgroundTaskComplete(null, error);
				}			
				
			}
		});
	}
}
