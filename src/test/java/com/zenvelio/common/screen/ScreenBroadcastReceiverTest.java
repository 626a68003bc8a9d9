/*
 * Checks under Robolectric that a ScreenBroadcastReceiver registered for the screen-off and
 * screen-on actions passes each broadcast to its added listener: true for screen off and false for
 * screen on, in the order the broadcasts were sent.
 */
package com.zenvelio.common.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenBroadcastReceiverTest {

    @Test
    public void listenersHearScreenOffAsTrueAndScreenOnAsFalse() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> heard = new ArrayList<>();
        ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
        receiver.addScreenOffListener(new IScreenChangedListener() {
            public void screenChange(boolean screenOFF) { heard.add(screenOFF); }
        });
        // The test registers the receiver itself. An action left out of this filter would never
        // reach the receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        app.registerReceiver(receiver, filter);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Broadcasts are delivered through the main looper, so its queued work has to run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[true, false]", heard.toString());
    }
}
