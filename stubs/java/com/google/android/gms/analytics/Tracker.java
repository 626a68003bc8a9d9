/*
 * Local replacement of Google Play services' analytics Tracker (the real library is not served):
 * records each hit (with the current screen name as "&cd") in a list and logs it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> mHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile String mScreenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (mScreenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", mScreenName);
        }
        mHits.add(hit);
        Log.i("Tracker", hit.toString());
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return mHits;
    }
}
