/*
 * Local replacement of Google Play services' GoogleAnalytics (the real library is not served):
 * hands out Trackers that only record and log their hits; nothing is uploaded.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void dispatchLocalHits() {
        // Hits are logged when sent; nothing is held back.
    }
}
