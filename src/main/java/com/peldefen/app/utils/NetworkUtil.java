/*
 * Reports internet connectivity from the injected Context's ConnectivityManager and declares a
 * checked exception type for a missing connection.
 */
package com.peldefen.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtil {

    public static class NoInternetConnectionException extends Exception{
    }

    @Inject Context mContext;

    public boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Requires an active network that is also connected, unlike
        // AndroidDevice.isNetworkAvailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
