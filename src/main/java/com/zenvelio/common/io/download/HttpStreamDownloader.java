/*
 * Downloads a URL to a local file, resuming partial downloads with an HTTP Range request. Progress
 * for each source and target pair lives in a DownloadRecord from this instance's own tracker, so
 * calling download again continues after a failed run. The size is first read over a separate
 * connection, and a changed size discards the record's counts and the partial file. An optional
 * listener receives percent updates, and the return value reflects the final status.
 */
package com.zenvelio.common.io.download;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpStreamDownloader implements IDownloader
{
    private static final String TAG = HttpStreamDownloader.class.getSimpleName();
    /**
     * Minimum rise in percent before the listener is notified again.
     */
    private static final int REPORT_PERCENT_FREQUENCY = 1;

    private final IDownloadTracker mHistory;
    private final int mConnectionTimeout;
    private final int mSocketTimeout;

    /**
     * Constructor for downloader with no timeouts.
     */
    public HttpStreamDownloader()
    {
        this(0, 0);
    }

    /**
     * Constructor for downloader with timeouts.
     *
     * @param connectionTimeout
     *              The connection timeout in milliseconds.
     * @param socketTimeout
     *              The downloader socket read timeout in milliseconds.
     */
    public HttpStreamDownloader(int connectionTimeout, int socketTimeout)
    {
        // Negative timeouts are clamped to zero, meaning no timeout, since URLConnection rejects
        // negative values.
        if (connectionTimeout < 0)
        {
            Logger.e(getClass().getSimpleName(), "Connection timeout cannot be less than 0. Defaulting to 0.");
            connectionTimeout = 0;
        }

        if (socketTimeout < 0)
        {
            Logger.e(getClass().getSimpleName(), "Socket timeout cannot be less than 0. Defaulting to 0.");
            socketTimeout = 0;
        }

        mHistory = new DownloadTracker();
        mConnectionTimeout = connectionTimeout;
        mSocketTimeout = socketTimeout;
    }

    @Override
    public boolean download(String source, String target, IDownloaderListener listener) throws Exception
    {
        DataValidator.throwIfStringNullOrEmpty(source, "Source cannot be null or empty string.");
        DataValidator.throwIfStringNullOrEmpty(target, "Target cannot be null or empty string.");

        OutputStream out = null;
        InputStream in = null;

        // The record is looked up, creating it for a new pair, before the URL is parsed, so a
        // malformed source still leaves an entry.
        DownloadRecord record = mHistory.getRecord(source, target);

        int percent = 0;
        URL sourceUrl = new URL(source);
        File targetFile = new File(target);

        // A record still marked STARTED makes this call throw rather than write a second stream
        // into the same file.
        if (record.isDownloading())
        {
            throw new Exception(String.format("Source %s is already downloading to target %s.", source, target));
        }

        try
        {
            long totalBytes = getTotalBytes(sourceUrl);

            // getContentLength gives -1 when the size is unknown; throwing here lands in the catch
            // below, which marks the record FAILED unless its earlier counts already show
            // completion.
            if (totalBytes < 0)
            {
                throw new Exception(String.format("Invalid number of bytes %d measured for source %s.", totalBytes, source));
            }

            // A new record has total 0, so the first run also resets and deletes any existing
            // target file; a changed remote size means the saved bytes cannot be reused.
            if (record.TotalBytes != totalBytes)
            {
                reset(record);

                record.TotalBytes = totalBytes;
            }

            Logger.i(TAG, String.format("Started downloading source %s to target %s. Total bytes %d.", source, target, totalBytes));

            // Generate the new connection.
            URLConnection connection = sourceUrl.openConnection();
            connection.setConnectTimeout(mConnectionTimeout);
            connection.setReadTimeout(mSocketTimeout);

            // Example: 4096 bytes already saved requests bytes=4096-, the rest of the file.
            if (record.CurrentBytes > 0)
            {
                // Resume from the last downloaded byte.
                connection.setRequestProperty("Range", "bytes=" + record.CurrentBytes + "-");
                Logger.i(TAG, String.format("Partial download exists for source %s to target %s. Continuing from byte %d.", source, target, record.CurrentBytes));
            }

            in = connection.getInputStream();

            // A server that ignores Range answers 200 with the whole body instead of 206;
            // appending that would duplicate data.
            if (record.CurrentBytes > 0 && connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
            {
                // Range not honoured, the full body follows; start the file over.
                record.CurrentBytes = 0;
                targetFile.delete();
            }

            // After a resume the file is opened for append, so new bytes follow the CurrentBytes
            // already on disk.
            if (targetFile.exists())
            {
                // Append to the existing file.
                out = new FileOutputStream(targetFile, true);
            }
            else
            {
                // Create new file.
                out = new FileOutputStream(targetFile);
            }

            byte[] buf = new byte[1024];
            int count;

            // Download started.
            record.Status = DownloadStatus.STARTED;

            while ((count = in.read(buf)) > 0)
            {
                out.write(buf, 0, count);
                out.flush();

                // Updated per chunk so a later call can resume from exactly this byte.
                record.CurrentBytes += count;

                if (listener != null)
                {
                    // While the last reported value is 0 every chunk reports; after that the
                    // listener fires only on a rise of at least one point, e.g. 3 to 4.
                    int currentPercent = record.getPercentComplete();

                    // Must be first or must be our reporting window to notify user of progress.
                    if (currentPercent - percent >= REPORT_PERCENT_FREQUENCY || percent == 0)
                    {
                        listener.progressChanged(currentPercent);
                        percent = currentPercent;
                    }
                }
            }

            // If we are this far, it is complete.
            record.Status = DownloadStatus.FINISHED;
        }
        catch (Exception ex)
        {
            // Exceptions are not rethrown: failure shows as FAILED and a false return, and
            // CurrentBytes is kept for a later resume.
            Logger.e(TAG, String.format("Downloaded %d of %d bytes.", record.CurrentBytes, record.TotalBytes));

            // A stream that errors after delivering every byte still counts as finished.
            if (record.TotalBytes > 0 && record.TotalBytes == record.CurrentBytes)
            {
                record.Status = DownloadStatus.FINISHED;
            }
            else
            {
                // Otherwise we need to handle error and cannot continue.
                record.Status = DownloadStatus.FAILED;

                Logger.i(TAG, String.format("Failed to download source %s to target %s.", source, target));
            }
        }
        finally
        {
            if (out != null)
            {
                out.flush();
                out.close();
            }

            if (in != null)
            {
                in.close();
            }
        }

        return record.Status == DownloadStatus.FINISHED;
    }

    private void reset(DownloadRecord record)
    {
        // With CurrentBytes 0 the next request sends no Range header, and the caller stores the
        // new total.
        record.Status = DownloadStatus.NOT_STARTED;
        record.CurrentBytes = 0;
        record.TotalBytes = 0;

        // Discard any partially downloaded file.
        File targetFile = new File(record.Target);

        if (targetFile.exists())
        {
            targetFile.delete();
        }
    }

    private long getTotalBytes(URL source) throws IOException
    {
        URLConnection connection = source.openConnection();

        try
        {
            // The connection is opened only for this header and disconnected afterwards.
            return connection.getContentLength();
        }
        finally
        {
            if (connection instanceof HttpURLConnection)
            {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
