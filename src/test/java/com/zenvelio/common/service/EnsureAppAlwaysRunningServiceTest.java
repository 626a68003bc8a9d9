/*
 * Checks under Robolectric that EnsureAppAlwaysRunningService, once created, returns START_STICKY,
 * runs in the foreground under notification id 1337, and answers a screen-off broadcast by
 * starting the app's launch activity in a new task with launchedInternally set to true. It also
 * checks that constructing a ServiceBinder starts that service.
 */
package com.zenvelio.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnsureAppAlwaysRunningServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenOffRelaunchesTheAppMarkedAsInternal() {
        EnsureAppAlwaysRunningService service =
                Robolectric.buildService(EnsureAppAlwaysRunningService.class).create().get();
        // onStartCommand is called directly with a null intent, flags 0 and start id 1, so the
        // sticky result and the foreground notification cannot rely on anything the intent
        // carries.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertEquals(1337, shadowOf(service).getLastForegroundNotificationId());

        // Nothing in this test registers a receiver, so the launch checked below can only come
        // from a receiver the service registered itself during create.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(launch.getBooleanExtra("launchedInternally", false));
    }

    @Test
    public void serviceBinderStartsTheService() {
        // The binder is only constructed and then dropped. Construction alone must be enough to
        // start the service.
        new ServiceBinder(app, EnsureAppAlwaysRunningService.class);
        assertEquals(EnsureAppAlwaysRunningService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
