/*
 * Persists the state of one DownloadManager download as a Sugar ORM row. The row tracks the file
 * paths, start, complete, cancel and processed flags, checksums, progress and an error reason. New
 * rows come only from getNewTrackedDownload, which sets the type and id. Deleting a row also
 * removes its downloaded file from disk.
 */
package com.peldefen.app.database;

import android.util.Log;

import com.orm.SugarRecord;

import java.io.File;

public class TrackedDownload extends SugarRecord<TrackedDownload> {

    public String downloadFilePath;
    public String extractedFilePath;
    public boolean isCompleted;
    public boolean isStarted;
    public boolean isCancelled;
    public boolean isProcessed;
    public String type;
    /**
     * Both checksums default to an empty string rather than null, so comparisons on them do not
     * throw before they are set.
     */
    public String expectedMD5 = "";
    public String actualMD5 = "";
    /**
     * Stored as int although DownloadManager ids are long; getDownloadId widens it back to long.
     */
    public int downloadId;
    public double downloadProgress;
    public String errorReason;


    public TrackedDownload() {
    }

    /**
     * Private so that code outside the class builds instances only through getNewTrackedDownload.
     */
    private TrackedDownload(String type, int downloadId) {
        this.type = type;
        this.downloadId = downloadId;
    }


    public static TrackedDownload getNewTrackedDownload(String type, int downloadId) {
        return new TrackedDownload(type, downloadId);
    }

    @Override
    public void delete() {
        super.delete();
        try {
            File downloadedFile = new File(getDownloadFilePath());
            if (downloadedFile.exists()) {
                downloadedFile.delete();
            }
        } catch (Exception ex) {
            Log.e(getClass().getName(), String.valueOf(ex.getMessage()), ex);
        }
    }

    public String getExtractedFilePath() {
        return extractedFilePath;
    }

    public void setExtractedFilePath(String extractedFilePath) {
        this.extractedFilePath = extractedFilePath;
    }

    public String getActualMD5() {
        return actualMD5;
    }

    public String getExpectedMD5() {
        return expectedMD5;
    }

    public void setActualMD5(String MD5) {
        actualMD5 = MD5;
    }

    public void setExpectedMD5(String MD5) {
        expectedMD5 = MD5;
    }

    public boolean getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(boolean started) {
        isStarted = started;
    }

    /**
     * Returns isStarted, and ignores isCompleted and isCancelled. A download stays "downloading"
     * after completion until setIsStarted(false) is called.
     */
    public boolean getIsDownloading() {
        return isStarted;
    }

    public boolean getIsCancelled() {
        return isCancelled;
    }

    /**
     * The stored int is widened, so the result always fits the int range.
     */
    public long getDownloadId() {
        return downloadId;
    }

    public double getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(double progress) {
        downloadProgress = progress;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public void setIsCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setIsCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public boolean getIsDownloadedCompleted() {
        return isCompleted;
    }

    /**
     * setIsProcessed and setProcessed both write the same field, and isProcessed() and
     * getIsProcessed() both read it.
     */
    public void setIsProcessed(boolean processed) {
        isProcessed = processed;
    }

    public boolean isProcessed() {
        return isProcessed;
    }

    public void setProcessed(boolean processed) {
        isProcessed = processed;
    }

    public boolean getIsProcessed() {
        return isProcessed;
    }
}
