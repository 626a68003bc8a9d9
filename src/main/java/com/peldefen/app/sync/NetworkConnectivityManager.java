/*
 * Reacts to a network status change by first broadcasting the new status through the shared
 * connectivity observable. When access is present, it then queues a notification sync on a fresh
 * thread-pool executor and, once that batch finishes, tells the notification observable that
 * notifications changed.
 */
package com.peldefen.app.sync;

import android.content.Context;
import android.util.Log;

import com.peldefen.app.App;
import com.peldefen.app.notifications.NotificationObservable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkConnectivityManager {

    @Inject
    Context mContext;

    @Inject
    App mApp;

    @Inject
    NotificationSyncManager mNotificationSyncManager;

    @Inject
    NotificationObservable mNotificationObservable;

    @Inject
    NetworkConnectivityObservable mNetworkObservable;

    /**
     * Not injected. It is null until the first call with network access and is replaced on every
     * such call.
     */
    WebServiceThreadPoolExecutor mExecutor;

    @Inject
    public NetworkConnectivityManager() {

    }

    void onNetworkStatusChange(boolean hasNetworkAccess) {

        // Inform observers
        mNetworkObservable.networkStatusChanged(hasNetworkAccess);

        if (hasNetworkAccess) {

            mExecutor = new WebServiceThreadPoolExecutor(mApp.getCurrentActivity());

            try {
                // Put the notification load sync on a thread queue
                mExecutor.addToQueue(mNotificationSyncManager, null);

                // Start batch processing the threads
                mExecutor.startBatch(new IThreadBatchCompletedListener() {
                    @Override
                    public void onBatchCompleted(boolean hasExceptions, List<Exception> exceptions) {
                        // Update UI with new notification count
                        mNotificationObservable.notificationsHaveChanged();
                    }
                });

            } catch (Exception e) {
                // String.valueOf logs "null" rather than failing when the exception carries no
                // message.
                Log.e(this.getClass().getName(), String.valueOf(e.getMessage()));
            }
        }

    }
}
