/*
 * Drives the main activity under Robolectric against a backend started fresh before each test,
 * checking what the settings switches change and what logging out removes. The settings test flips
 * preferences by key in the settings list. It then watches their effect on an incoming push, on
 * the action bar count after a pause and resume, and on the product demo page's JavaScript bridge.
 * The logout test logs in and waits until the backend holds a push registration. It then confirms
 * the logout dialog and expects stored authentication and notifications to be empty and the
 * registration to be gone.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.Notification;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.ProductDemoJavaScriptInterface;
import com.peldefen.app.fragments.SettingsFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLogoutTest {

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void settingsSwitchOffPopupsAndTheCountAndSwitchOnVideoDownloads() {
        ActivityController<MainActivity> controller = PushTest.home();
        MainActivity activity = controller.get();
        AppDriver.openFromDrawer(activity, NavigationItemType.SETTINGS, -1);
        AppDriver.waitFor(activity, SettingsFragment.class);
        ListView preferences = (ListView) activity.findViewById(android.R.id.list);
        // Each click flips the stored value, so the outcome depends on the starting state: the
        // asserts below expect popups to end up off and offline videos to end up on.
        click(preferences, "pref_push_notifications");
        click(preferences, "pref_offline_videos");
        // With popups off, the pushed notification must still be stored, but it stays unread and
        // its banner view stays hidden.
        PushTest.push(activity, "p-3", "discussion", "discussion", "d-1", "Not shown");
        assertFalse(PushTest.stored("p-3").read);
        assertEquals(View.GONE, activity.findViewById(R.id.discussion_notification).getVisibility());

        click(preferences, "notification_count_on_action_bar");
        // The count view is checked only after a pause and resume, so the assertion covers the
        // state the activity sets when it comes back.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.getActionBar().getCustomView().findViewById(R.id.actionbar_notification_count).getVisibility());

        activity.onBackPressed();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        View demo = AppDriver.find(activity.findViewById(R.id.container), "Phone demo");
        demo.performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The bridge object is taken from the WebView shadow under the name the page uses;
        // asserting its flag true ties the demo page to the offline videos switch flipped above.
        assertTrue(((ProductDemoJavaScriptInterface) Shadows.shadowOf(webView)
                .getJavascriptInterface("ProductDemoBridge")).isAutoDownloadEnabled());
    }

    @Test
    public void logOutFromTheDrawerClearsTheUserAndRemovesThePushRegistration() {
        MainActivity activity = AppDriver.logInAndSync();
        // The registration is not asserted at once but polled for, since it reaches the backend
        // only some time after login.
        AppDriver.waitFor("registered", () -> mBackend.registrations().containsKey("demo"));
        JsonObject registration = mBackend.registrations().get("demo");
        assertTrue(registration.get("handle").getAsString().startsWith("com.peldefen.app:"));
        // The tags value is compared as the JSON text of an array holding one string.
        assertEquals("[\"1.0\"]", registration.get("tags").toString());

        AppDriver.openFromDrawer(activity, NavigationItemType.LOGOUT, -1);
        // Logout needs confirmation in a dialog; clicking its quit button is what carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm_quit).performClick();
        AppDriver.waitFor(activity, LoginFragment.class);
        assertTrue(Authentication.listAll(Authentication.class).isEmpty());
        // Null selection and arguments count every row, so zero means the table was emptied.
        assertEquals(0, Notification.count(Notification.class, null, null));
        AppDriver.waitFor("registration deleted", () -> mBackend.registrations().isEmpty());
    }

    /**
     * Scans every row of the adapter and clicks each one whose Preference key matches. A key that
     * matches nothing causes no click and no error, so a misspelled key leaves the setting
     * unchanged without failing here.
     */
    private static void click(ListView preferences, String key) {
        for (int i = 0; i < preferences.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) preferences.getAdapter().getItem(i)).getKey())) {
                // The row view is passed as null and the position doubles as the row id.
                preferences.performItemClick(null, i, i);
            }
        }
    }
}
