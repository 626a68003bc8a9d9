package com.peldefen.app;

import android.os.Environment;

public class Constants {

    /**
     * Where content zips are downloaded before they are unpacked; emptied after each sync.
     */
    public static final String TEMP_DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/PeldeFen/temp";

    /**
     * Where videos kept for offline use are copied.
     */
    public static final String MOVIES_DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/PeldeFen";

    /**
     * The back end's address, from the setting R.string.mobile_service_url (set when the app starts).
     */
    public static String SERVICE_URL;
}
