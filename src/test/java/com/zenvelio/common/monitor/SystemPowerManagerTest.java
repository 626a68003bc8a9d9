/*
 * Checks SystemPowerManager's low-power decisions and SystemMonitorManager's starting and stopping
 * of registered monitors. Before each test a Recorder is registered under wifi, and a sticky
 * battery broadcast shows the device unplugged, so a manager built afterwards sees that state at
 * once. Low power reaches the monitors through triggerLowPower, which the Recorder logs and which
 * opens its latch on true. Tests wait on that latch because the idle delay runs on a timer thread.
 */
package com.zenvelio.common.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SystemPowerManagerTest {

    /** Records every call; the low-power latch opens on triggerLowPower(true). */
    static class Recorder implements ISystemMonitor {
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * A count of one means the latch opens on the first true call and later calls change
         * nothing.
         */
        final CountDownLatch lowPower = new CountDownLatch(1);

        public void start() { calls.add("start"); }
        public void stop() { calls.add("stop"); }
        public void triggerLowPower(boolean isLowPower) {
            calls.add("low " + isLowPower);
            if (isLowPower) lowPower.countDown();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SystemMonitorManager manager = new SystemMonitorManager();
    private final Recorder monitor = new Recorder();

    @Before
    public void setUp() {
        manager.add("wifi", monitor);
        battery(0);
    }

    private void battery(int plugged) {
        // Being sticky, the broadcast also reaches receivers registered later; idling the main
        // looper delivers it to those already registered.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The delay runs on a java.util.Timer thread, which the looper does not drive: real time.
    @Test
    public void unpluggedIdleDeviceReachesLowPowerAfterFiveSeconds() throws Exception {
        SystemPowerManager power = new SystemPowerManager(manager, app);
        // Right after construction, getLowPower reports true while the monitors last heard false;
        // the true call waits for the device to go idle.
        assertTrue(power.getLowPower());
        assertEquals("low false", monitor.calls.get(monitor.calls.size() - 1));

        long idleAt = System.currentTimeMillis();
        power.setDeviceInUse(false);
        assertTrue(monitor.lowPower.await(8, TimeUnit.SECONDS));
        // At least 4900 ms must have passed, leaving 100 ms of slack on the five-second delay.
        assertTrue(System.currentTimeMillis() - idleAt >= 4900);
    }

    @Test
    public void pluggingInEndsLowPowerAndCancelsThePendingDelay() throws Exception {
        SystemPowerManager power = new SystemPowerManager(manager, app);
        power.setDeviceInUse(false);

        battery(BatteryManager.BATTERY_PLUGGED_AC);
        assertFalse(power.getLowPower());
        // Six seconds, past the five-second delay, without any true call shows that plugging in
        // cancelled the pending delay.
        assertFalse(monitor.lowPower.await(6, TimeUnit.SECONDS));
    }

    @Test
    public void lockHoldsFullPowerUntilUnlock() {
        SystemPowerManager power = new SystemPowerManager(manager, app);
        power.lock();
        battery(BatteryManager.BATTERY_PLUGGED_USB);
        // Without the lock, plugging in and then unplugging would end at low power.
        battery(0);
        assertFalse(power.getLowPower());

        power.unlock();
        // Unlocking must apply the unplugged state at once.
        assertTrue(power.getLowPower());
    }

    @Test
    public void startAllSkipsMonitorsWhosePredicateFails() {
        Recorder skipped = new Recorder();
        manager.add("gps", skipped, new IShouldStartPredicate() {
            public boolean isSatisfied() { return false; }
        });
        manager.startAll();
        manager.stopAll();
        // The monitor whose predicate fails is never started but is still stopped.
        assertEquals("[start, stop]", monitor.calls.toString());
        assertEquals("[stop]", skipped.calls.toString());
    }
}
