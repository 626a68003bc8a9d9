package com.peldefen.app.download;

import android.net.Uri;
import android.os.Environment;

import com.peldefen.app.database.ContentModule;

/**
 * Builds a completed download record for offline content, pointing at the
 * file in the external downloads directory.
 */
public class OfflineDownloadDb {

    /**
     * The record reports 100 of 100 bytes, so any progress computed from it reads as complete.
     */
    public static DownloadDbModel getDownloadByDownloadId(ContentModule contentModule) {
        DownloadDbModel downloadDbModel = new DownloadDbModel();
        downloadDbModel.downloadedBytes = 100;
        downloadDbModel.totalBytes = 100;
        downloadDbModel.status = 100;
        Uri uri = Uri.parse(contentModule.ContentUrl);
        // The file name is the last segment of ContentUrl. For example, a URL ending in
        // /videos/intro.mp4 gives a path ending in /Download/intro.mp4, with a leading "//".
        downloadDbModel.filePath = "//" + Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.getLastPathSegment();
        // 0 is the default reason is nothing wrong happened so we don't need to manage the error itself
        downloadDbModel.reason = 0;
        return downloadDbModel;
    }
}
