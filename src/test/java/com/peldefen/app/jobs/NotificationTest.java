/*
 * Tests the notification list, using PushTest helpers from the same package to check analytics
 * hits, stored read flags and push delivery. The first test opens the list from the action bar and
 * checks its newest-first order. Tapping an entry opens its discussion and marks it read, and
 * clear all empties the list and the database, then sends the cleared time to the back end's user
 * settings. The second test opens the list, pauses and resumes the activity, then sends a push and
 * expects it added.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Notification;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.fragments.NotificationFragment;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void listNewestFirstTapMarksReadAndOpensTheDiscussionClearAllUploadsTheClearedTime() {
        MainActivity activity = AppDriver.logInAndSync();
        activity.getActionBar().getCustomView().findViewById(R.id.actionbar_notification).performClick();
        AppDriver.waitFor(activity, NotificationFragment.class);
        // Opening the list must record a screenview hit whose screen name is Notification.
        assertTrue(PushTest.sent("&t", "screenview", "&cd", "Notification"));

        ListView list = (ListView) activity.findViewById(R.id.listViewNotifications);
        // The count label reads ": 4" for four notifications, and n-4, the newest, comes first.
        assertEquals(": 4", ((TextView) activity.findViewById(R.id.textViewCount)).getText().toString());
        assertEquals("n-4", item(list, 0).notificationId);
        Notification discussion = item(list, 2);
        assertEquals("n-2", discussion.notificationId);
        assertFalse(discussion.read);

        // Tapping position 2, n-2, opens discussion d-2 through the fragment's arguments; n-2
        // becomes read while n-1 stays unread.
        list.performItemClick(null, 2, 2);
        AppDriver.waitFor(activity, DiscussionFragment.class);
        assertEquals("d-2", AppDriver.current(activity).getArguments().getString("discussionId"));
        assertTrue(PushTest.stored("n-2").read);
        assertFalse(PushTest.stored("n-1").read);

        activity.onBackPressed();
        AppDriver.waitFor(activity, NotificationFragment.class);
        activity.findViewById(R.id.buttonClearNotifications).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewEmptyNotification).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listViewNotifications)).getAdapter().getCount());
        // A count with null where clause and args counts every row, so zero means the table is
        // empty.
        assertEquals(0, Notification.count(Notification.class, null, null));
        // The back end holds the cleared time as epoch milliseconds in string form; the expected
        // value is a fixed instant converted the same way.
        String cleared = String.valueOf(Instant.parse("2024-01-18T08:15:00Z").toEpochMilli());
        AppDriver.waitFor("cleared time uploaded",
                () -> cleared.equals(mBackend.userSetting("demo", "notification", "notifications_cleared_timestamp")));
    }

    @Test
    public void aPushAfterThePausedListResumesIsAddedToIt() {
        ActivityController<MainActivity> controller = PushTest.home();
        MainActivity activity = controller.get();
        activity.getActionBar().getCustomView().findViewById(R.id.actionbar_notification).performClick();
        AppDriver.waitFor(activity, NotificationFragment.class);
        // The push comes only after a pause and resume, so the list must still take updates once
        // resumed.
        controller.pause().resume();

        PushTest.push(activity, "p-3", "default", null, null, "Store opens late");
        ListView list = (ListView) activity.findViewById(R.id.listViewNotifications);
        // The pushed notification raises the list and its count label from 4 to 5.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(": 5", ((TextView) activity.findViewById(R.id.textViewCount)).getText().toString());
    }

    private static Notification item(ListView list, int position) {
        return (Notification) list.getAdapter().getItem(position);
    }
}
