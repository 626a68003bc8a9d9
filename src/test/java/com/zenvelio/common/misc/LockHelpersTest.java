/*
 * Checks the two lock helpers against Robolectric shadows. After KeyguardHelper.renew, the
 * keyguard lock with the given tag must be disabled. WakeLockHelper must hold a wake lock after
 * renew and let it go on release.
 */
package com.zenvelio.common.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LockHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keyguardRenewDisablesTheKeyguard() {
        KeyguardHelper.renew(app, "kiosk");
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("kiosk")).isEnabled());
    }

    @Test
    public void wakeLockIsHeldOnRenewAndFreedOnRelease() {
        WakeLockHelper helper = new WakeLockHelper();
        helper.renew(app, "kiosk");
        // The helper does not expose its lock, so the test takes the most recently created one
        // from the power manager shadow.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        helper.release();
        assertFalse(lock.isHeld());
    }
}
