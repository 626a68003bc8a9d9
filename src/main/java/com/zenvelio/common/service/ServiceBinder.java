/*
 * Starts a given service and binds to it at construction, then exposes the service's Messenger
 * once the connection callback arrives. The callbacks are the only writers of the messenger and
 * the bound flag. Both read null and false until the system connects, and return to those values
 * after a disconnect.
 */
package com.zenvelio.common.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.zenvelio.common.misc.DataValidator;

public class ServiceBinder implements IServiceBinder {
	private Context mContext;
	Class <? extends Service> mServiceType;
	private ServiceConnection mServiceConnection;
	private Messenger mServiceMessenger;
	boolean mBound;
		
	public ServiceBinder(Context context, Class <? extends Service> serviceType) {
		DataValidator.throwIfNull(context,
				"context cannot be null.");
		DataValidator.throwIfNull(serviceType,
				"serviceType cannot be null.");

		mContext = context;
		mServiceType = serviceType;
		// These callbacks run later on the main thread, so the constructor returns before either
		// one fires.
		mServiceConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName className, IBinder service) {
				mServiceMessenger = new Messenger(service);
				mBound = true;
			}

			public void onServiceDisconnected(ComponentName className) {
				mServiceMessenger = null;
				mBound = false;
			}

		};
		// Starting before binding makes this a started service, so it keeps running after this
		// binding ends instead of being destroyed on unbind.
		startService();
		mContext.bindService(new Intent(mContext, mServiceType), mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	public void startService() {
		// Can be called again; a repeat start delivers another onStartCommand to the running
		// service.
		mContext.startService(new Intent(mContext, mServiceType));
	}

	@Override
	public Messenger getMessenger() {
		// Null until onServiceConnected has run, and again after a disconnect.
		return mServiceMessenger;
	}

	@Override
	public boolean getIsBound() {
		return mBound;
	}
}
