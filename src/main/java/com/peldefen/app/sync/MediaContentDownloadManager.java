/*
 * Tracks media content downloads keyed by URL and copies finished files into the device's public
 * media folders. Each MediaContent row holds a DownloadId that links it to a TrackedDownload row
 * and to the DownloadDb row with the download manager's status and byte counts; the query methods
 * follow that chain from the URL. downloadMedia starts or restarts a download through the content
 * sync manager. downloadCompleted copies the finished file and marks the tracked download
 * processed; it is called by the sync manager as a registered listener, or at construction for
 * downloads that have already finished.
 */
package com.peldefen.app.sync;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.common.io.Files;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.DownloadDbModel;
import com.peldefen.app.download.IContentSyncManager;

import java.io.File;
import java.net.URI;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaContentDownloadManager implements IDownloadCompletedListener {

    DbManager mDb;
    DownloadDb mDownloadDb;
    IContentSyncManager mSyncManager;

    @Inject
    public MediaContentDownloadManager(IContentSyncManager syncManager, DbManager db, DownloadDb downloadDb) {
        mDb = db;
        mDownloadDb = downloadDb;
        mSyncManager = syncManager;
        // Registers this manager so the sync manager calls downloadCompleted for finished
        // downloads; the scan that follows handles those already successful.
        mSyncManager.addOnDownloadCompletedListener(this);

        checkForPendingDownloads();
    }

    private void checkForPendingDownloads() {
        // Only downloads whose DownloadDb status is already successful are replayed; the others
        // are left for the listener.
        List<TrackedDownload> existingDownload = mDb.getAllPendingMediaContentDownloads();
        for(TrackedDownload download : existingDownload) {
            DownloadDbModel downloadDbModel = mDownloadDb.getDownloadByDownloadId(download.downloadId);
            if(downloadDbModel.status == DownloadManager.STATUS_SUCCESSFUL) {
                downloadCompleted(download.downloadId);
            }
        }
    }

    public boolean getIsMediaDownloaded(URI uri) {
        boolean isMediaDownloaded = false;
        MediaContent mediaContent = mDb.getMediaByUrl(uri.toString());
        // True only when a download is linked, its tracked row exists, and the extracted file path
        // is set and present on disk.
        if(mediaContent.DownloadId != null) {
            TrackedDownload download = mDb.getTrackedDownloadByDownloadId(mediaContent.DownloadId.intValue());
            if(download != null && download.extractedFilePath != null && new File(download.extractedFilePath).exists()) {
                isMediaDownloaded = true;
            }
        }
        return isMediaDownloaded;
    }

    public long getProgress(URI uri) {
        long progress = 0;
        MediaContent mediaContent = mDb.getMediaByUrl(uri.toString());
        if(mediaContent.DownloadId != null) {
            DownloadDbModel dbModel = mDownloadDb.getDownloadByDownloadId(mediaContent.DownloadId.intValue());
            // A total of -1 returns the raw byte count instead of a percentage; otherwise the
            // ratio is truncated, e.g. 333 of 1000 bytes gives 33.
            progress = (dbModel.totalBytes == -1) ? dbModel.downloadedBytes : (int)((double) dbModel.downloadedBytes / dbModel.totalBytes * 100);
        }
        return progress;
    }

    public boolean getIsProcessed(URI uri) {
        boolean isUpdateComplete = false;
        MediaContent mediaContent = mDb.getMediaByUrl(uri.toString());
        if(mediaContent.DownloadId != null) {
            TrackedDownload download = mDb.getTrackedDownloadByDownloadId(mediaContent.DownloadId.intValue());
            isUpdateComplete = download != null && download.getIsProcessed();
        }
        return isUpdateComplete;
    }

    public TrackedDownload downloadMedia(URI uri) {
        MediaContent mediaContent = mDb.getMediaByUrl(uri.toString());
        TrackedDownload tDownload = getTrackedDownload(mediaContent);

        // With no tracked row a fresh download starts; a processed or completed one is deleted and
        // replaced; any other, such as one still running or cancelled, is returned unchanged.
        if(tDownload == null) {
            tDownload = startDownload(uri, mediaContent);
        } else if(tDownload.getIsProcessed() || tDownload.getIsDownloadedCompleted()){
            tDownload.delete();
            tDownload = startDownload(uri, mediaContent);
        }

        return tDownload;

    }

    private TrackedDownload startDownload(URI uri, MediaContent mediaContent) {
        TrackedDownload tDownload = mSyncManager.downloadFile(uri, mediaContent.Type);
        // Saving the new id on the media row is what lets later lookups by URL find this download.
        mediaContent.DownloadId = tDownload.downloadId;
        mediaContent.save();
        return tDownload;
    }

    private TrackedDownload getTrackedDownload(MediaContent mediaContent) {
        TrackedDownload tDownload = null;
        // Returns null when no id is linked or no tracked row matches it.
        if(mediaContent.DownloadId != null) {
            tDownload = mDb.getTrackedDownloadByDownloadId(mediaContent.DownloadId.intValue());
        }
        return tDownload;
    }

    public URI getDownloadedUri(URI uri) {
        URI downloadedUri = null;
        MediaContent mediaContent = mDb.getMediaByUrl(uri.toString());
        TrackedDownload tDownload = getTrackedDownload(mediaContent);
        if(tDownload != null) {
            downloadedUri = URI.create("file://" + tDownload.extractedFilePath);
        }
        else {
            mediaContent.DownloadId = null; // A DownloadId without a tracked download is stale, so clear it.
            mediaContent.save();
        }
        return downloadedUri;
    }

    public String getFileName(String contentUrl) {
        // Keeps the text after the last slash, or the whole string when there is no slash, then
        // cuts at the last question mark: a/b/clip.mp4?v=2 gives clip.mp4.
        String fileName = contentUrl.substring(contentUrl.lastIndexOf('/') + 1, contentUrl.length());
        // Strip the query string, if any
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("?"));
        }
        return fileName;
    }

    @Override
    public void downloadCompleted(long downloadId) {
        try{
            TrackedDownload tDownload = mDb.getTrackedDownloadByDownloadId(downloadId);
            // Downloads with no linked media row are ignored, and only a successful status is
            // processed; failed ones keep their tracked state.
            MediaContent tMediaContent = mDb.getMediaContentByDownloadId(tDownload.downloadId);
            if(tMediaContent != null) {
                DownloadDbModel dbModel = mDownloadDb.getDownloadByDownloadId(downloadId);
                boolean result = dbModel.status == DownloadManager.STATUS_SUCCESSFUL;

                if(result) {
                    tDownload.downloadFilePath = dbModel.filePath;
                    tDownload.setIsCompleted(true);

                    File sourceFile = new File(tDownload.downloadFilePath);
                    try {
                        String fileName = tMediaContent.ContentUrl.substring(tMediaContent.ContentUrl.lastIndexOf('/') + 1, tMediaContent.ContentUrl.length());
                        // Strip the query string, if any
                        if (fileName.contains("?")) {
                            fileName = fileName.substring(0, fileName.lastIndexOf('?'));
                        }

                        // mkdir creates only the last folder, so for a pdf the PeldeFen subfolder
                        // can be made only when its parent exists; when it cannot be made, the
                        // copy falls back to the parent folder itself.
                        File f = Environment.getExternalStoragePublicDirectory(getEnvironmentDirectory(tMediaContent, true));
                        boolean folderCreated = true;
                        if (!f.exists()) {
                            folderCreated = f.mkdir();
                        }
                        if (folderCreated) {
                            File destFile = new File(f.getPath(), fileName);
                            Files.copy(sourceFile, destFile);
                            tDownload.extractedFilePath = destFile.getPath();
                            tDownload.setIsProcessed(true);
                        } else {
                            // For images and other non-pdf types, both calls name the same folder.
                            f = Environment.getExternalStoragePublicDirectory(getEnvironmentDirectory(tMediaContent, false));
                            if(!f.exists()) {
                                f.mkdir();
                            }

                            File destFile = new File(f.getPath(), fileName);
                            Files.copy(sourceFile, destFile);
                            tDownload.extractedFilePath = destFile.getPath();
                            tDownload.setIsProcessed(true);
                        }
                    } catch (Exception e) {
                        tDownload.setIsCancelled(true);
                        Log.e(getClass().getName(), String.valueOf(e.getMessage()));
                        e.printStackTrace();
                    }

                    tMediaContent.RequiresContentSync = false;
                    tMediaContent.save();

                    tDownload.save();
                }
            }
        } catch(Exception e) {
            Log.e(getClass().getName(), String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Type "image" maps to Pictures, "pdf" to Documents on KitKat and later (else Downloads), and
     * anything else to Movies. Only PDFs get the "/PeldeFen" subfolder.
     */
    private String getEnvironmentDirectory(MediaContent mediaContent, boolean documentSubDir) {
        String directory;
        if(mediaContent.Type.equals("image")) {
            directory = Environment.DIRECTORY_PICTURES;
        } else if(mediaContent.Type.equals("pdf") && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A false documentSubDir is the fallback downloadCompleted uses when the subfolder
            // cannot be created.
            directory = Environment.DIRECTORY_DOCUMENTS + (documentSubDir ? "/PeldeFen" : "");
        } else if(mediaContent.Type.equals("pdf")) {
            directory = Environment.DIRECTORY_DOWNLOADS + (documentSubDir ? "/PeldeFen" : "");
        } else {
            directory = Environment.DIRECTORY_MOVIES;
        }
        return directory;
    }
}
