/*
 * Is the callback for a finished download, given its DownloadManager id.
 */
package com.peldefen.app.database;

public interface IDownloadCompletedListener {
    public void downloadCompleted(long downloadId);
}
