/*
 * Runs the path from login through the help slides and content sync to home, and checks what the
 * sync leaves on disk and in the database. Each test gets a freshly started back end and drives
 * the app through AppDriver: launch, submit the login, then wait until the expected fragment is
 * current. The two relaunch tests first call leaveTheAppOnTheHelpSlides so that a second launch
 * starts with a stored login and a stored module list. The last test uses
 * OfflineContentSyncManager directly, with no activity, to check that downloads are recorded as
 * TrackedDownload rows.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Module;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.download.OfflineContentSyncManager;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.fragments.SyncContentFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {

    /**
     * Starts the back end before each test; all but the offline download test reach it through the
     * app.
     */
    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void helpSlidesThenSyncUnpacksTheModulesAndLandsHome() {
        MainActivity activity = AppDriver.launch();
        AppDriver.submitLogin(activity, AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.waitFor(activity, HelpFragment.class);
        // The help pager must hold exactly five slides.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        activity.findViewById(R.id.startNow).performClick();
        // Sync is over only once the current fragment is neither the help slides nor the sync
        // screen; waiting for just one of the two could pass while the sync screen is still up.
        AppDriver.waitFor("content synced", () -> !(AppDriver.current(activity) instanceof HelpFragment)
                && !(AppDriver.current(activity) instanceof SyncContentFragment));

        // Content is unpacked under the app's files dir in "content"; one file of each kind is
        // checked: a scenario manifest, a demo page under media, and the language strings.
        File content = new File(activity.getFilesDir(), "content");
        assertTrue(new File(content, "scenario/scenario1/en/manifest.xml").isFile());
        assertTrue(new File(content, "demo/demo1/en/media/demo/index.html").isFile());
        assertTrue(new File(content, "en/strings.xml").isFile());
        // Every stored module must have its sync flag cleared; the module's contentIdentifier is
        // the failure message, so a failing run names the module.
        for (Module module : Module.listAll(Module.class)) {
            assertTrue(module.contentIdentifier, !module.RequiresContentSync);
        }
        // The database manager must also report no content modules still needing an update.
        assertTrue(App().get(DbManager.class).getUpdateRequiredContentModules().isEmpty());
    }

    @Test
    public void relaunchedOnTheHelpSlidesItSyncsAndLandsHome() {
        leaveTheAppOnTheHelpSlides();

        MainActivity activity = AppDriver.launch();
        // The second launch resumes on the help slides, and signButton there has to carry on to
        // the group home.
        activity.findViewById(R.id.signButton).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
    }

    @Test
    public void relaunchedWithAForgottenTokenItLogsOutToTheLoginScreen() throws Exception {
        leaveTheAppOnTheHelpSlides();

        // Starting the back end again before relaunching is the only step that differs from the
        // previous test, and it changes the outcome: the stored token is refused and the app ends
        // on the login screen.
        AppDriver.startBackend();
        MainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.signButton).performClick();
        // Both parts are needed: the login fragment can be current while a dialog is still shown
        // over it.
        AppDriver.waitFor("login after the refused token", () -> AppDriver.current(activity) instanceof LoginFragment
                && !ShadowDialog.getLatestDialog().isShowing());
        // Logging out after the refusal must remove every stored Authentication row.
        assertTrue(Authentication.listAll(Authentication.class).isEmpty());
    }

    @Test
    public void offlineDownloadsAreTrackedWithNoListenerRegistered() {
        // Two downloads, one from a bare URI and one from a Module; neither registers a listener.
        OfflineContentSyncManager offline = new OfflineContentSyncManager();
        Module module = new Module();
        int[] ids = {offline.downloadFile(URI.create("http://localhost/a.zip"), "demo").downloadId,
                offline.downloadFile(module, "demo").downloadId};
        // The Module variant also writes the download id back onto the module.
        assertEquals(ids[1], (int) module.DownloadId);
        for (int id : ids) {
            // Each id must match exactly one TrackedDownload row, so neither path may skip
            // recording its download or record it twice.
            assertEquals(1, TrackedDownload.find(TrackedDownload.class, "download_id = ?", String.valueOf(id)).size());
        }
    }

    /** Logs in and stops on the help slides once the login's sync has stored the module list. */
    private static void leaveTheAppOnTheHelpSlides() {
        MainActivity first = AppDriver.launch();
        AppDriver.submitLogin(first, AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.waitFor(first, HelpFragment.class);
        // Reaching the help fragment does not show that the login's sync has stored modules, so
        // this second wait lets the relaunch tests start with a non-empty module list.
        AppDriver.waitFor("the login's module list", () -> !Module.listAll(Module.class).isEmpty());
    }

    /**
     * Casts Robolectric's application to the app's own App class so a test can fetch the DbManager
     * from it.
     */
    private static com.peldefen.app.App App() {
        return (com.peldefen.app.App) org.robolectric.RuntimeEnvironment.getApplication();
    }
}
