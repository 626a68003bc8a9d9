/*
 * Checks that an exception left uncaught on a background thread, after the seeded user has logged
 * in and synced, is sent to the analytics tracker as an exception hit. The test looks among the
 * tracker's sent hits for the last one of type exception. That hit must be flagged fatal (&exf 1).
 * Its description must match the user key u-1001, the exception's class and message, and two
 * locations in this test file.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.peldefen.app.App;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Runs before each test so logInAndSync finds a fresh back end built from the seed files.
     */
    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void uncaughtExceptionIsSentWithTheUserAndTheAppFrameOfItsCause() throws Exception {
        AppDriver.logInAndSync();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom", new RuntimeException("inner"));
        }, "worker");
        worker.start();
        // join returns only after the thread has died, and by then its uncaught-exception handler
        // has already run on it.
        worker.join();

        Map<String, String> hit = null;
        // Keeps the last exception hit when several have been sent.
        for (Map<String, String> sent : ((App) RuntimeEnvironment.getApplication()).get(Tracker.class).getSentHits()) {
            if ("exception".equals(sent.get("&t"))) {
                hit = sent;
            }
        }
        assertEquals("1", hit.get("&exf"));
        String description = hit.get("&exd");
        assertTrue(description, description.matches(
                "u-1001: java.lang.IllegalStateException: boom@AnalyticsTest.java:\\d+@AnalyticsTest.java:\\d+"));
    }
}
