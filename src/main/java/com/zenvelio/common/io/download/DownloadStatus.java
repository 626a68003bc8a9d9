package com.zenvelio.common.io.download;

public enum DownloadStatus
{
    /**
     * Not started.
     */
    NOT_STARTED,

    /**
     * Started.
     */
    STARTED,

    /**
     * Finished.
     */
    FINISHED,

    /**
     * Failed.
     */
    FAILED
}
