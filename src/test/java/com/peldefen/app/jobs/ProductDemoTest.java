/*
 * Drives the phone product demo under Robolectric, end to end. Each test logs in and syncs, then
 * taps the launcher's demo button. It takes the JavaScript bridge object the fragment registered
 * on the WebView and calls it as the page's script would. Results are checked in two places: the
 * fake backend started before each test, and the WebView's last loaded URL, which is how finished
 * downloads are handed back to the page. Uploads are asynchronous, so each bridge call that writes
 * progress is followed by a wait until the local queue of pending user settings is empty.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.ProductDemoJavaScriptInterface;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDemoTest {

    /**
     * Paths relative to the backend's root; while not yet downloaded, the video's absolute URL is
     * mBackend.url() + VIDEO.
     */
    private static final String PDF = "files/media/sample.pdf";
    private static final String VIDEO = "files/media/sample.mp4";

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void featuresAndModuleCompletedThroughTheBridgeReachTheBackEnd() {
        MainActivity activity = AppDriver.logInAndSync();
        WebView webView = openDemo(activity);
        // The page for module demo1 in English opens with device=phone in its query.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/demo/demo1/en/media/demo/index.html?device=phone"));
        ProductDemoJavaScriptInterface bridge = bridge(webView);

        // a user taps one feature at a time; each upload ends before the next tap
        bridge.featureCompleted("demo1", "camera");
        waitForUpload();
        bridge.featureCompleted("demo1", "battery");
        waitForUpload();
        bridge.moduleCompleted("demo1");
        waitForUpload();
        // Completing the module stores it as completed and scores 10, both as the module's
        // highscore setting and as the user's point total; each feature keeps its own completed
        // setting.
        assertEquals("completed", mBackend.userSetting("demo", "demo/demo1", "demo1"));
        assertEquals("10", mBackend.userSetting("demo", "demo/demo1", "highscore"));
        assertEquals(10, mBackend.points("demo"));
        assertEquals("completed", mBackend.userSetting("demo", "demo/demo1", "camera"));
        // Features come back joined by commas in the order they were completed.
        assertEquals("camera,battery", bridge.getCompleteFeatures("demo1"));
    }

    @Test
    public void queuedFileAndVideoDownloadsComeBackToThePageAsLocalFiles() {
        MainActivity activity = AppDriver.logInAndSync();
        WebView webView = openDemo(activity);
        ProductDemoJavaScriptInterface bridge = bridge(webView);

        assertFalse(bridge.getIsFileDownloaded(PDF));
        assertTrue(bridge.isOnline());
        bridge.queueFileDownload(PDF);
        // The page learns a file is ready when javascript:onFileDownloaded is loaded with the
        // quoted path, so the wait ends once that exact URL is the last one loaded.
        AppDriver.waitWhileTimePasses("file handed back", () -> ("javascript:onFileDownloaded(\"" + PDF + "\")").equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(bridge.getIsFileDownloaded(PDF));
        // Once downloaded, the absolute URL resolves to a local file rather than to the backend.
        assertTrue(AppDriver.localFile(bridge.getAbsoluteUrl(PDF)).getPath().endsWith("sample.pdf"));

        // Before its download, the video's absolute URL still points at the backend.
        assertEquals(mBackend.url() + VIDEO, bridge.getAbsoluteUrl(VIDEO));
        bridge.queueVideoDownload(VIDEO);
        AppDriver.waitWhileTimePasses("video handed back", () -> "javascript:playVideo()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(bridge.getIsVideoDownloaded(VIDEO));
        assertTrue(AppDriver.localFile(bridge.getAbsoluteUrl(VIDEO)).isFile());
    }

    /** From home, the launcher's demo button, as a user taps it. */
    private static WebView openDemo(MainActivity activity) {
        AppDriver.find(activity.findViewById(R.id.container), "Phone demo").performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
        return (WebView) activity.findViewById(R.id.webview);
    }

    /** The page's window.ProductDemoBridge: the instance the fragment registered. */
    private static ProductDemoJavaScriptInterface bridge(WebView webView) {
        return (ProductDemoJavaScriptInterface) shadowOf(webView).getJavascriptInterface("ProductDemoBridge");
    }

    private static void waitForUpload() {
        DbManager db = ((App) RuntimeEnvironment.getApplication()).get(DbManager.class);
        // An empty pending queue means the feature or module result queued by the last bridge call
        // has left the device.
        AppDriver.waitFor("settings uploaded", () -> db.getPendingUserSettings().isEmpty());
    }
}
