/*
 * Local replacement of Google Play services' GoogleCloudMessaging (the real library is not served;
 * push delivery rides on Google's servers and is not rebuilt): register hands out a registration
 * id for this app instance without network.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final String INSTANCE_ID = UUID.randomUUID().toString();
    private static GoogleCloudMessaging sInstance;
    private final String mPackageName;

    private GoogleCloudMessaging(Context context) {
        mPackageName = context.getPackageName();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging(context);
        }
        return sInstance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return mPackageName + ":" + INSTANCE_ID;
    }
}
