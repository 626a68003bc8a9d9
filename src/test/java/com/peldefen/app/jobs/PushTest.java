/*
 * Exercises incoming push messages by broadcasting the intent a push delivery sends to the app's
 * own package, then idling the main looper so the receiver finishes before any check. Each message
 * is expected to become an unread Notification row keyed by its id. While the activity is resumed,
 * the message shows an in-app popup and sends an analytics hit; while it is paused, it goes to the
 * system tray instead. Tapping the popup or the tray entry opens the screen named by contentType
 * and contentId and marks the row read. home() keeps the ActivityController so a test can pause
 * the activity and later feed the tray's intent back in.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Notification;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.ProductImageFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void pushInTheForegroundIsStoredAndItsPopupOpensTheDiscussion() {
        MainActivity activity = AppDriver.logInAndSync();
        push(activity, "p-1", "discussionTip", "discussion", "d-2", "Share a tip");

        Notification stored = stored("p-1");
        assertEquals("u-1001", stored.userId);
        assertFalse(stored.read);
        // The createdAt value is 03:04:05 PM at +02:00, which is 15:04:05 local time and 13:04:05
        // UTC, stored as epoch milliseconds.
        assertEquals(Instant.parse("2024-01-20T13:04:05Z").toEpochMilli(), stored.receivedTimestamp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discussion_notification).getVisibility());
        assertEquals("Share a tip", ((TextView) activity.findViewById(R.id.discussion_notification_text)).getText().toString());
        // The label joins the title built by push(), Title p-1, and the id p-1 with an underscore.
        assertTrue(sent("&ec", "notification_popup_displayed", "&ea", "discussionTip", "&el", "Title p-1_p-1"));

        activity.findViewById(R.id.discussion_notification_answer_button).performClick();
        AppDriver.waitFor(activity, DiscussionFragment.class);
        // The popup's answer button passes the push's contentId, d-2, as the discussionId
        // argument.
        assertEquals("d-2", AppDriver.current(activity).getArguments().getString("discussionId"));
        assertTrue(stored("p-1").read);
        // back home: a discussion left loading would draw into the next test
        activity.onBackPressed();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
    }

    @Test
    public void inATurkishLocaleAPushKeepsItsTimeAndItsPopupAndTrayTapStillWork() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity activity = controller.get();
        Locale locale = Locale.getDefault();
        // Every push below runs with Turkish as the default locale. The original locale is saved
        // first and restored in finally, so later tests keep it even if an assertion fails.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            push(activity, "p-4", "discussionTip", "discussion", "d-2", "Share a tip");
            assertEquals(Instant.parse("2024-01-20T13:04:05Z").toEpochMilli(), stored("p-4").receivedTimestamp);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.discussion_notification).getVisibility());

            // Pausing moves the next push from the popup to the tray, so both paths run under this
            // locale.
            controller.pause();
            push(activity, "p-5", "content", "image", "image_front", "A new photo");
            Shadows.shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0).contentIntent.send();
            // The tray's PendingIntent starts an activity. newIntent hands that started intent to
            // the existing activity, and resume lets it act on it.
            controller.newIntent(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).resume();
            AppDriver.waitFor(activity, ProductImageFragment.class);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void pushInTheBackgroundGoesToTheTrayAndItsTapOpensTheImage() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity activity = controller.get();
        controller.pause();
        push(activity, "p-2", "content", "image", "image_front", "A <b>new</b> photo");

        Notification stored = stored("p-2");
        assertFalse(stored.read);
        // While the activity is paused, the in-app content popup stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.content_notification).getVisibility());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> tray = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, tray.size());
        // The markup in the message is dropped from the tray text: A <b>new</b> photo shows as A
        // new photo.
        assertEquals("A new photo", tray.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        tray.get(0).contentIntent.send();
        Intent tap = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(tap).resume();
        AppDriver.waitFor(activity, ProductImageFragment.class);
        assertEquals("image_front", AppDriver.current(activity).getArguments().getString("resourceId"));
        assertTrue(stored("p-2").read);
    }

    static void push(Context context, String id, String type, String contentType, String contentId, String message) {
        // The intent carries the extras a push payload supplies. The title is derived from the id,
        // so id p-1 gets Title p-1. createdAt is fixed so the stored timestamp can be asserted
        // exactly.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("message", message).putExtra("title", "Title " + id).putExtra("id", id)
                .putExtra("type", type).putExtra("contentType", contentType).putExtra("contentId", contentId)
                .putExtra("createdAt", "01/20/2024 03:04:05 PM +02:00"));
        // The broadcast is delivered on the main looper; until it is idled, the receiver has not
        // run and no row exists yet.
        ShadowLooper.idleMainLooper();
    }

    static Notification stored(String id) {
        List<Notification> found = Notification.find(Notification.class, "NOTIFICATION_ID=?", id);
        // Exactly one row must exist for the id, so a missing or duplicated push fails here.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** True when the tracker sent a hit holding these parameter/value pairs. */
    static boolean sent(String... pairs) {
        // Walks every hit the tracker sent. The arguments alternate between a parameter name and
        // its expected value, so an odd count throws on pairs[i + 1].
        for (Map<String, String> hit : ((App) RuntimeEnvironment.getApplication()).get(Tracker.class).getSentHits()) {
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                // A parameter missing from the hit gives null, which never equals the expected
                // value. With no pairs at all, all stays true and any sent hit matches.
                all &= pairs[i + 1].equals(hit.get(pairs[i]));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** As AppDriver.logInAndSync, keeping the controller so the activity can be paused. */
    static ActivityController<MainActivity> home() {
        // setup() creates, starts and resumes the activity; the idle runs what it posted before
        // the login form is used.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        AppDriver.submitLogin(activity, AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.waitFor(activity, HelpFragment.class);
        // After login the help screen comes first, and its start button leads to group home.
        activity.findViewById(R.id.startNow).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        return controller;
    }
}
