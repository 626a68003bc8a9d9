package com.zenvelio.common.io.download;

public interface IDownloadTracker
{
    /**
     * Adds a new download record to this tracker.
     *
     * @param record
     *              Adds a download record reference to tracker.
     */
    void addRecord(DownloadRecord record);

    /**
     * Remove a record from the download tracker.
     *
     * @param record
     *              Removes the download record reference from tracker.
     */
    void removeRecord(DownloadRecord record);

    /**
     * Gets or creates a download record based on the source and target combination.
     *
     * @param source
     *          The web source URL.
     * @param target
     *          The target file path.
     *
     * @return
     *          The matching or newly created record.
     */
    DownloadRecord getRecord(String source, String target);

    /**
     * Clears the download tracker container.
     */
    void reset();
}
