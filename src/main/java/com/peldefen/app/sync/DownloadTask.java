/*
 * Polls the download database once a second for one tracked download and, when the download
 * manager reports success, unzips the file into the asset folder for the tracked module and
 * locale. The tracked download is the shared state: each pass updates its started, completed,
 * processed, cancelled and progress flags and saves it. The loop runs until that download reads
 * back as completed or cancelled. execute blocks its calling thread for the whole poll, then
 * reports the tracked download, or an error, through the callback.
 */
package com.peldefen.app.sync;

import android.app.DownloadManager;
import android.util.Log;

import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Module;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.DownloadDbModel;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.UnzipUtil;

import java.io.File;

public class DownloadTask implements ITask<TrackedDownload> {

    private TrackedDownload mTrackedDownload;
    private UnzipUtil mUnzip;
    private DownloadDb mDownloadDb;
    private Module mModule;
    private DirectoryManager mDirectoryManager;
    private String mLocale;

    public DownloadTask(UnzipUtil unzip, DownloadDb downloadDb, TrackedDownload trackedDownload, Module trackedModule, DirectoryManager directoryManager, String locale) {
        mTrackedDownload = trackedDownload;
        mDownloadDb = downloadDb;
        mUnzip = unzip;
        mModule = trackedModule;
        mDirectoryManager = directoryManager;
        mLocale = locale;
    }

    public void execute(IServiceCaller<TrackedDownload> callback) {
        try {
            // Each pass re-reads the row, so a pending, running or paused status only refreshes
            // progress and waits another second.
            while(!mTrackedDownload.getIsDownloadedCompleted() && !mTrackedDownload.getIsCancelled()) {
                mTrackedDownload.setIsStarted(true);

                DownloadDbModel download = mDownloadDb.getDownloadByDownloadId(mTrackedDownload.getDownloadId());
                // No row for this download id leaves nothing to poll, so the task cancels without
                // saving.
                if (download == null) {
                    mTrackedDownload.setIsCancelled(true);
                } else {
                    if (download.status == DownloadManager.STATUS_SUCCESSFUL) {
                        mTrackedDownload.setIsCompleted(true);

                        // A missing file is only logged; the unzip below still runs, and if it
                        // fails the task is cancelled.
                        if(!new File(download.filePath).exists()){
                            Log.e(getClass().getName(), "Downloaded file does not exist!");
                        }

                        String path;
                        // The strings module unpacks straight under assetPath/locale; any other
                        // module goes to assetPath/Type/contentIdentifier/locale, e.g. Type
                        // "video", identifier "intro" and locale "en" give
                        // assetPath/video/intro/en.
                        if(mModule.contentIdentifier.equals("strings")) {
                            path = new File(mDirectoryManager.getAssetPath(), mLocale).getPath();
                        }
                        else {
                            path = new File(mDirectoryManager.getAssetPath(), mModule.Type + "/" + mModule.contentIdentifier + "/" + mLocale).getPath();
                        }

                        boolean result = mUnzip.unzipFile(download.filePath, path, true);

                        if (!result) {
                            Log.e(getClass().getSimpleName(), String.valueOf(download.reason));
                            mTrackedDownload.setIsCancelled(true);
                        } else {
                            mTrackedDownload.setIsProcessed(true);
                            mTrackedDownload.setExtractedFilePath(path);
                        }
                    } else if (download.status == DownloadManager.STATUS_FAILED) {
                        Log.e(getClass().getSimpleName(), String.valueOf(download.reason));
                        mTrackedDownload.errorReason = String.valueOf(download.reason);
                        mTrackedDownload.setIsCancelled(true);
                    }

                    // Guards the division when the total is zero; e.g. 250 of 1000 bytes gives 250
                    // * 100 / 1000 = 25.
                    if(download.totalBytes != 0) {
                        mTrackedDownload.setDownloadProgress(download.downloadedBytes * 100L / download.totalBytes);
                    }

                    mTrackedDownload.save();
                }
                // Sleeping only while the download is still unprocessed and uncancelled keeps the
                // poll at one query a second; an interrupt cancels the task.
                if(!mTrackedDownload.getIsProcessed() && !mTrackedDownload.getIsCancelled()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        mTrackedDownload.setIsCancelled(true);
                        Log.e(getClass().getName(), String.valueOf(e.getMessage()));
                    }
                }
            }
            // Reads the isCancelled field directly; a cancelled task gets an exception carrying
            // errorReason, which is null unless a STATUS_FAILED pass set it.
            callback.onBackgroundTaskComplete(mTrackedDownload, (mTrackedDownload.isCancelled) ? new Exception("Download cancelled: " + mTrackedDownload.errorReason) : null);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(getClass().getName(), String.valueOf(ex.getMessage()));
            callback.onBackgroundTaskComplete(mTrackedDownload, ex);
        }

    }
}
