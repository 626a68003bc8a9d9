/*
 * Holds a snapshot of one download's progress and outcome as read from DownloadManager.
 */
package com.peldefen.app.download;

public class DownloadDbModel {

    public long totalBytes;
    public long downloadedBytes;
    public int status;
    public String filePath;
    public int reason;
}
