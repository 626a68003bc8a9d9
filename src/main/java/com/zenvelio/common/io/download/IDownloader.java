package com.zenvelio.common.io.download;

public interface IDownloader
{
    /**
     * Executes the file download to the specified file path.
     * <p>
     *     The listener is optional; when given it is notified of the
     *     download progress.
     * </p>
     *
     * @param source
     *              The remote location or source of download.
     * @param target
     *              The local file path for downloaded content.
     * @param listener
     *              The listener that will be notified of download progress.
     *
     * @return
     *              Successful or failure to download.
     */
    boolean download(String source, String target, IDownloaderListener listener) throws Exception;
}
