/*
 * Checks when the app pulls notifications from the test backend: a periodic sync that should fire
 * only while the main activity is resumed, and a sync triggered by a connectivity broadcast. Each
 * test adds one notification to the backend and then looks for it in the local Notification table
 * or in the action bar's count.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Notification;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void periodicSyncRunsOnlyWhileResumedAndBringsANewNotificationToTheBell() throws Exception {
        ActivityController<MainActivity> controller = PushTest.home();
        MainActivity activity = controller.get();
        String id = mBackend.addNotification("org-retail", "Fresh", "Just in", "DEFAULT", null, null);

        controller.pause();
        // Three minutes of looper time pass while paused. The real sleep and the extra idle let
        // any background work finish and post back, so the empty lookup shows that no sync ran
        // rather than that one had not yet completed.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(3));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, Notification.find(Notification.class, "NOTIFICATION_ID=?", id).size());

        controller.resume();
        // Two minutes of looper time after resuming should reach the next sync; the bell text is
        // then polled because the update arrives later.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(2));
        TextView count = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionbar_notification_count);
        AppDriver.waitFor("bell shows the new one", () -> "5".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("Just in", PushTest.stored(id).message);
    }

    @Test
    public void reconnectSyncsTheNotifications() {
        MainActivity activity = AppDriver.logInAndSync();
        String id = mBackend.addNotification(null, "Back online", "Missed while offline", "DEFAULT", null, null);
        // The broadcast carries no extras, so the receiver must start a sync on the action alone.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.waitFor("synced on reconnect",
                () -> Notification.find(Notification.class, "NOTIFICATION_ID=?", id).size() == 1);
    }
}
