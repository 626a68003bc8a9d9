package com.zenvelio.common.io.download;

/**
 * Listener contract for download progress.
 */
public interface IDownloaderListener
{
    /**
     * The download has been changed and is notifying listener.
     *
     * @param percent
     *              The percentage of download has completed.
     */
    void progressChanged(int percent);
}
