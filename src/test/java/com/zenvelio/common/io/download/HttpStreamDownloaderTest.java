/*
 * Runs a local HTTP server on a free port to check how HttpStreamDownloader resumes downloads. The
 * file handler serves a 3000-byte body and honours a Range header unless told to ignore it. In
 * stall mode it writes the first 1000 bytes and then goes quiet, so the first download breaks off
 * part way. The volatile flags let a test switch the server from stalling to serving in full
 * between two downloads. The recorded Range headers show what the second request asked for, and a
 * separate path answers 404.
 */
package com.zenvelio.common.io.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class HttpStreamDownloaderTest {

    private static final byte[] BODY = new byte[3000];
    static {
        // Each byte holds its index modulo 256, so a misplaced or repeated chunk changes the file
        // content.
        for (int i = 0; i < BODY.length; i++) BODY[i] = (byte) i;
    }

    private HttpServer server;
    /**
     * Read on the server's worker threads, hence volatile; it starts true so the first download in
     * each test is cut short.
     */
    private volatile boolean stall = true;
    private volatile boolean ignoreRange = false;
    /**
     * Handler threads add to it while the test thread reads it, hence the synchronized wrapper.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private final File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "file.bin");

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        // Serves BODY; honours "bytes=N-" unless ignoreRange is set; while stalling, sends 1000 bytes
        // and then goes silent.
        server.createContext("/file.bin", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Every non-digit is stripped from the header, so bytes=1000- parses to 1000.
                int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                if (range != null) ranges.add(range);
                // The announced length is what remains from the offset, for example 2000 for
                // bytes=1000-. In stall mode only 1000 bytes follow, fewer than announced for a
                // request from 0, which is what breaks the transfer off.
                exchange.sendResponseHeaders(range == null || ignoreRange ? 200 : 206, BODY.length - from);
                OutputStream out = exchange.getResponseBody();
                try {
                    if (stall) {
                        out.write(BODY, 0, 1000);
                        out.flush();
                        // The pause holds the connection open without data, so the client has to
                        // give up waiting instead of seeing the end of the stream.
                        Thread.sleep(1500);
                    } else {
                        out.write(BODY, from, BODY.length - from);
                    }
                    out.close();
                } catch (Exception e) {
                    // Any error, including a client that has hung up, ends in closing the exchange
                    // so the connection is freed.
                    exchange.close();
                }
            }
        });
        server.createContext("/missing", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void anInterruptedDownloadResumesFromItsLastByte() throws Exception {
        HttpStreamDownloader downloader = new HttpStreamDownloader(2000, 300);
        final List<Integer> progress = new ArrayList<>();
        IDownloaderListener listener = new IDownloaderListener() {
            public void progressChanged(int percent) { progress.add(percent); }
        };

        // The stalled first attempt must fail but leave a partial file, strictly between empty and
        // full.
        assertFalse(downloader.download(url("/file.bin"), target.getPath(), listener));
        long partial = target.length();
        assertTrue(partial > 0 && partial < BODY.length);

        stall = false;
        assertTrue(downloader.download(url("/file.bin"), target.getPath(), listener));
        // Only the second request carries a Range, starting exactly at the partial length, which
        // shows the downloader resumed from the bytes already on disk.
        assertEquals(Collections.singletonList("bytes=" + partial + "-"), ranges);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        // The last progress report must be 100 once the file is complete.
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void aServerThatIgnoresTheRangeGivesTheWholeFileOnce() throws Exception {
        HttpStreamDownloader downloader = new HttpStreamDownloader(2000, 300);
        // With the range ignored, the server answers 200 with the whole body; matching the full
        // content shows the partial bytes were replaced rather than having the whole body appended
        // after them.
        ignoreRange = true;
        assertFalse(downloader.download(url("/file.bin"), target.getPath(), null));

        stall = false;
        assertTrue(downloader.download(url("/file.bin"), target.getPath(), null));
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aMissingSourceIsReportedAsFailed() throws Exception {
        assertFalse(new HttpStreamDownloader().download(url("/missing"), target.getPath(), null));
        // A 404 must leave no file behind.
        assertFalse(target.exists());
    }
}
