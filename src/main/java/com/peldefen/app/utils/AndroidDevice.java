/*
 * Answers device questions from the injected Context: screen size class, orientation, locale, dp
 * conversion and network presence. Instance methods need mContext set by injection first; the
 * static isTablet takes a Context directly.
 */
package com.peldefen.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidDevice {
    @Inject
    Context mContext;

    @Inject
    public AndroidDevice(){}

    /**
     * Masks the size bits of screenLayout, so both LARGE and XLARGE screens count as tablets.
     */
    public boolean isTablet() {
        return (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Fixed values, not measured: tablets report 1920 wide by 1080 high, other devices the
     * reverse.
     */
    public int getHeight() {
        return isTablet() ? 1080 : 1920;
    }

    public int getWidth() {
        return isTablet() ? 1920 : 1080;
    }

    public int getOrientation() {
        return mContext
                .getResources()
                .getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE ?
                Configuration.ORIENTATION_LANDSCAPE :
                Configuration.ORIENTATION_PORTRAIT;

    }

    public String getCurrentLocale(){
        return Locale.getDefault().getLanguage();
    }

    /**
     * Adds 0.5 before truncating so the result rounds: 10 dp at density 2.625 gives 26.25 + 0.5,
     * which becomes 26 px.
     */
    public int calculatePixelsFromDp(Context context, int dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * True whenever an active network exists, even one that is not connected;
     * NetworkUtil.hasInternetConnection also checks isConnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
