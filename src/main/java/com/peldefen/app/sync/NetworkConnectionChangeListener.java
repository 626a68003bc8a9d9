/*
 * Forwards connectivity broadcasts to the app's NetworkConnectivityManager, reporting connected
 * whenever an active network exists and reporting nothing while the app is in the background.
 */
package com.peldefen.app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peldefen.app.App;
import com.peldefen.app.Foreground;

public class NetworkConnectionChangeListener extends BroadcastReceiver {

    NetworkConnectivityManager mNetworkConnectivityManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();

        final NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The manager is looked up from the App on every broadcast; a null result skips reporting.
        mNetworkConnectivityManager = ((App)context.getApplicationContext()).get(NetworkConnectivityManager.class);

        // Only report network changes while the app is in the foreground
        if(Foreground.get().isForeground() && mNetworkConnectivityManager != null) {
            // Any active network, mobile or otherwise, counts as connected.
            mNetworkConnectivityManager.onNetworkStatusChange((activeNetInfo != null));
        }

    }
}
