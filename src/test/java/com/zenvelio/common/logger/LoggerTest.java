/*
 * Checks that Logger writes messages both to logcat, as recorded by Robolectric's ShadowLog, and
 * to log.txt in external storage. With verbose logging on, verboseI must log a repeated message
 * only once. The teardown turns verbose logging back off because the flag is set on the class, not
 * on an instance.
 */
package com.zenvelio.common.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void tearDown() {
        Logger.setIsVerboseLogging(false);
    }

    @Test
    public void messagesGoToLogcatAndTheLogFile() throws Exception {
        // Points the file appender at this test's external storage (the class may be loaded already).
        ConfigureLog4J.configure();
        Logger.e("Sync", "disk full", new IllegalStateException("no space"));
        Logger.setIsVerboseLogging(true);
        Logger.verboseI("Motion", "Still", true);
        // The identical second call must not add a logcat entry; the size check below expects one.
        Logger.verboseI("Motion", "Still", true);

        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Sync").get(0).type);
        assertEquals(1, ShadowLog.getLogsForTag("Motion").size());
        String file = new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "log.txt").toPath()), StandardCharsets.UTF_8);
        // Each file line carries the level, tag and calling thread's id before the message, and
        // the exception text appears separately.
        assertTrue(file, file.contains("[ERROR] Sync - Thread ID: " + Thread.currentThread().getId() + ": disk full"));
        assertTrue(file, file.contains("java.lang.IllegalStateException: no space"));
        assertTrue(file, file.contains("[INFO] Motion - Thread ID: "));
    }
}
