/*
 * Defines the download operations used for content syncing: listener registration, starting or
 * resuming tracked downloads, cancelling by id and clearing downloaded content. ContentSyncManager
 * implements the URI-and-type download and throws UnsupportedOperationException for both the
 * ContentModule and MediaContent overloads.
 */
package com.peldefen.app.download;

import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.TrackedDownload;

import java.net.URI;

public interface IContentSyncManager {
    void addOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener);
    void removeOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener);
    TrackedDownload downloadFile(URI uri, String type);
    void clearContent();
    TrackedDownload resumeExisting(Integer downloadId, String type);
    void remove(long downloadId);
    TrackedDownload downloadFile(ContentModule module, String type);
    TrackedDownload downloadFile(URI uri, MediaContent mediaContent);
}
