/*
 * Reads the current state of a single DownloadManager download by id and copies its byte counts,
 * status, local path and reason into a DownloadDbModel.
 */
package com.peldefen.app.download;

import android.app.DownloadManager;
import android.database.Cursor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DownloadDb {

    @Inject
    DownloadManager mDownloadManager;

    /**
     * Never returns null. An unknown id gives a model with zero bytes, status 0, reason 0 and a
     * null filePath. Status 0 matches none of DownloadManager's STATUS_ constants, so callers can
     * tell the download was not found.
     */
    public DownloadDbModel getDownloadByDownloadId(long downloadId) {
        DownloadManager.Query q = new DownloadManager.Query().setFilterById(downloadId);

        Cursor cursor = mDownloadManager.query(q);
        DownloadDbModel downloadDbModel = null;
        // Filtering by id gives at most one row, so only the first row is read.
        if (cursor.moveToFirst()) {
            downloadDbModel = new DownloadDbModel();
            downloadDbModel.downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            downloadDbModel.totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            downloadDbModel.status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            downloadDbModel.filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            downloadDbModel.reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        } else {
            downloadDbModel = new DownloadDbModel();
        }
        // Closed before returning, since every value has already been copied into the model.
        cursor.close();
        return downloadDbModel;
    }

}
