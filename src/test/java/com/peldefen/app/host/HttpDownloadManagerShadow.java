/*
 * Makes a DownloadManager that really downloads over HTTP. enqueue downloads in full on the
 * calling thread before it returns, stores the result as a row in the static ROWS map, and posts
 * the completion broadcast. query and remove then read and drop those rows by id. Because ROWS is
 * static, rows outlive any one DownloadManager and are shared by every instance in the JVM. The
 * broadcast reaches receivers only when the test idles the main looper, which is after enqueue has
 * returned its id.
 */
package com.peldefen.app.host;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part that Robolectric lacks: a DownloadManager that really downloads. Each enqueued
 * request is fetched over HTTP at once, written to its destination (or the cache), kept as a row
 * that query answers as a device does, and ACTION_DOWNLOAD_COMPLETE is posted to the main looper.
 */
@Implements(DownloadManager.class)
public class HttpDownloadManagerShadow extends ShadowDownloadManager {

    /**
     * Gives the cursor's column order. Each Object[] row built in enqueue lists its values in
     * exactly this order, so the two must change together.
     */
    private static final String[] COLUMNS = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
            DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_LOCAL_FILENAME,
            DownloadManager.COLUMN_LOCAL_URI};

    /**
     * Maps a download id to its row values. It is a concurrent map because downloads may be
     * enqueued from background threads while the main thread queries.
     */
    private static final Map<Long, Object[]> ROWS = new ConcurrentHashMap<>();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // Lets the superclass assign the id and keep its own record of the request. remove later
        // clears that record through super.remove.
        final long id = super.enqueue(request);
        ShadowRequest shadowRequest = Shadow.extract(request);
        Uri uri = shadowRequest.getUri();
        Context context = RuntimeEnvironment.getApplication();
        // With no destination the file goes to the cache as id-lastSegment. For example, id 3 for
        // a URL ending in /media/sample.pdf gives cacheDir/3-sample.pdf.
        File file = shadowRequest.getDestination() != null ? new File(shadowRequest.getDestination().getPath())
                : new File(context.getCacheDir(), id + "-" + uri.getLastPathSegment());
        int status = DownloadManager.STATUS_SUCCESSFUL;
        int reason = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            for (Pair<String, String> header : shadowRequest.getRequestHeaders()) {
                connection.setRequestProperty(header.first, header.second);
            }
            // Treats any 2xx code as success. For a 404, 404 / 100 = 4, so the row is marked
            // failed with reason 404.
            if (connection.getResponseCode() / 100 == 2) {
                // Creates the destination folders first so the FileOutputStream can open.
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
            } else {
                status = DownloadManager.STATUS_FAILED;
                reason = connection.getResponseCode();
            }
        } catch (IOException e) {
            // Maps every connection, read or write error to the same data-error reason.
            status = DownloadManager.STATUS_FAILED;
            reason = DownloadManager.ERROR_HTTP_DATA_ERROR;
        }
        // Fills both the total and the downloaded-so-far columns from the file length, so a
        // successful row reads as complete. A failed row reports 0 bytes and a null local
        // filename, but it still carries the file's URI.
        long size = status == DownloadManager.STATUS_SUCCESSFUL ? file.length() : 0;
        ROWS.put(id, new Object[] {id, uri.toString(), status, reason, size, size,
                status == DownloadManager.STATUS_SUCCESSFUL ? file.getPath() : null, Uri.fromFile(file).toString()});
        // Posts the broadcast rather than sending it here, so the receiver runs on the main thread
        // and only after the caller holds the id it will look for.
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
        return id;
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // When ids is null the query has no id filter and every row is returned. Rows come in the
        // map's iteration order, not in id order.
        long[] ids = ((ShadowQuery) Shadow.extract(query)).getIds();
        for (Map.Entry<Long, Object[]> row : ROWS.entrySet()) {
            if (ids == null || contains(ids, row.getKey())) {
                cursor.addRow(row.getValue());
            }
        }
        return cursor;
    }

    @Implementation
    @Override
    protected int remove(long... ids) {
        int removed = 0;
        for (long id : ids) {
            // Counts only the ids that had a row; unknown ids are skipped without error.
            removed += ROWS.remove(id) != null ? 1 : 0;
        }
        super.remove(ids);
        return removed;
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }
}
