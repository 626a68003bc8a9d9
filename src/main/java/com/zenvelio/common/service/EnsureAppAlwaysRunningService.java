/*
 * Runs as a foreground service that brings the app's launch activity up each time the screen turns
 * off. onCreate moves the service to the foreground and registers a screen-off receiver.
 * onStartCommand asks the system to recreate the service if it is killed, and binding is not
 * offered.
 */
package com.zenvelio.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.util.IntentUtil;

public class EnsureAppAlwaysRunningService extends Service {
	@Override
	public void onCreate() {
		Logger.i(this.getClass().getName(), "Service is being created.");
		Notification notification = new Notification();
		// startForeground needs a non-zero notification id; the service stays in the foreground
		// until onDestroy.
		startForeground(1337, notification);

		// Relaunch the app whenever the screen turns off.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The launchedInternally flag travels in the extras handed to
				// IntentUtil.StartLaunchActivity.
				Bundle extras = new Bundle();
				extras.putBoolean("launchedInternally", true);
				IntentUtil.StartLaunchActivity(context, extras);
			}
		}, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.i(this.getClass().getName(), "Service is being started.");
		// With START_STICKY, the system recreates the service after killing it and calls
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onDestroy() {
		Logger.i(this.getClass().getName(), "Service is being destroyed.");
		// Passing true also removes the foreground notification.
		stopForeground(true);
	}

}
