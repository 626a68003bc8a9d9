/*
 * Holds one source-to-target download's byte counts and status, updated in place by the
 * downloader; the helpers derive percent and completion from them.
 */
package com.zenvelio.common.io.download;

public class DownloadRecord
{
    public long CurrentBytes;
    public long TotalBytes;

    public final String Source;
    public final String Target;

    public DownloadStatus Status = DownloadStatus.NOT_STARTED;

    public DownloadRecord(String source, String target)
    {
        Source = source;
        Target = target;
    }

    public int getPercentComplete()
    {
        // Guards division by zero; 250 of 1000 bytes gives 25.
        return TotalBytes == 0 ? 0 : (int)(((double)CurrentBytes / (double)(TotalBytes)) * 100.0);
    }

    public boolean isDownloading()
    {
        return Status == DownloadStatus.STARTED;
    }

    public boolean isFinished()
    {
        return CurrentBytes == TotalBytes;
    }
}
