/*
 * Starts file downloads through Android's DownloadManager and records each one as a saved
 * TrackedDownload. It fans out the system's download-complete broadcast to registered listeners.
 * The constructor registers a receiver that walks the shared listener list, so listeners added
 * later still get later completions. The DownloadManager is injected after construction.
 * Content-module and media-content downloads are not supported here and throw.
 */
package com.peldefen.app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.zenvelio.common.io.FolderUtil;
import com.peldefen.app.Constants;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.TrackedDownload;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared through Dagger, so one receiver and one listener list serve the whole
 * app.
 */
@Singleton
public class ContentSyncManager implements IContentSyncManager {
    /**
     * Dagger assigns these fields after the constructor returns. mDownloadManager is therefore
     * null inside the constructor and usable only afterwards.
     */
    @Inject
    Context mContext;
    @Inject
    DownloadManager mDownloadManager;

    /**
     * A plain ArrayList, so the same listener can be added twice and is then called twice per
     * completion.
     */
    private ArrayList<IDownloadCompletedListener> mDownloadCompletedListeners;


    @Inject
    public ContentSyncManager(Context context) {
        mContext = context;

        mDownloadCompletedListeners = new ArrayList<IDownloadCompletedListener>();

        IntentFilter downloadComplete = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields id 0. Each listener receives every completion broadcast
                // and must match the id against its own downloads.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // Adding or removing a listener from inside a callback changes the list during
                // this loop and throws ConcurrentModificationException.
                for (IDownloadCompletedListener downloadCompletedListener : mDownloadCompletedListeners) {
                    downloadCompletedListener.downloadCompleted(downloadId);
                }
            }
        };

        mContext.registerReceiver(downloadCompleteReceiver, downloadComplete);
    }


    @Override
    public void addOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener) {
        mDownloadCompletedListeners.add(downloadCompletedListener);
    }

    @Override
    public void removeOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener) {
        // Removes only the first matching entry when a listener was added more than once.
        mDownloadCompletedListeners.remove(downloadCompletedListener);
    }

    @Override
    public TrackedDownload downloadFile(URI uri, String type) {
        // Converts java.net.URI to an Android Uri through its string form.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri.toString()));
        // Hides the system notification on API 11 and above; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }
        long downloadId = mDownloadManager.enqueue(request);

        // The long id is narrowed through its decimal string: 42 becomes "42" and then 42. An id
        // above Integer.MAX_VALUE throws NumberFormatException.
        TrackedDownload trackedDownload = TrackedDownload.getNewTrackedDownload(type, Integer.parseInt(String.valueOf(downloadId)));
        trackedDownload.setIsStarted(true);
        // Saved with only type, downloadId and isStarted set, and all other fields at their
        // defaults.
        trackedDownload.save();

        return trackedDownload;
    }

    @Override
    public void clearContent() {
        // Deletes the whole temporary download directory, including files that other
        // TrackedDownload rows may still point to.
        File directory = new File(Constants.TEMP_DOWNLOAD_PATH);
        FolderUtil.deleteDirectory(directory);
    }


    @Override
    public TrackedDownload resumeExisting(Integer downloadId, String type) {
        // Builds a new unsaved record with isStarted false and enqueues nothing. A null downloadId
        // becomes "null" and makes parseInt throw NumberFormatException.
        return TrackedDownload.getNewTrackedDownload(type, Integer.parseInt(String.valueOf(downloadId)));
    }

    @Override
    public void remove(long downloadId) {
        // Acts only on DownloadManager; any TrackedDownload row for this id is left in place.
        mDownloadManager.remove(downloadId);
    }

    @Override
    public TrackedDownload downloadFile(ContentModule module, String type) {
        // Always throws, like the MediaContent overload below.
        throw new UnsupportedOperationException("This is only supported in offline.");
    }

    @Override
    public TrackedDownload downloadFile(URI uri, MediaContent mediaContent) {
        throw new UnsupportedOperationException("This is only supported in offline.");
    }
}
