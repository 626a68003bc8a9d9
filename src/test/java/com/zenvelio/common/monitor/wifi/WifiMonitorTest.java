/*
 * Checks WifiMonitor against shadowed Wi-Fi and connectivity services. Each monitor gets a
 * predicate that lets its worker make one pass and then opens a latch, so a test can wait for the
 * pass to end before checking what it left. The first test starts with Wi-Fi off and two networks
 * in range. It expects the configured network to be saved with its quoted SSID and key, enabled,
 * and still connected after the pass. The second starts already connected to a network whose name
 * begins with the configured SSID and expects nothing to change.
 */
package com.zenvelio.common.monitor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenvelio.common.monitor.IShouldStartPredicate;
import com.zenvelio.common.wifi.WifiMonitorPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /** Lets the worker make one pass: true on the first check, false (and the latch) on the next. */
    private final CountDownLatch onePassDone = new CountDownLatch(1);
    private final IShouldStartPredicate onePass = new IShouldStartPredicate() {
        int checks;
        public boolean isSatisfied() {
            // Every check after the first returns false and counts the latch down; further
            // countdowns after it reaches zero have no effect.
            if (++checks == 1) return true;
            onePassDone.countDown();
            return false;
        }
    };

    private static WifiMonitorPreference preference(String ssid, String password, boolean prefix) {
        WifiMonitorPreference preference = new WifiMonitorPreference();
        preference.SSID = ssid;
        preference.Password = password;
        preference.PrefixMatch = prefix;
        return preference;
    }

    private void scanFinds(String... names) {
        ScanResult[] results = new ScanResult[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each result gets a different last BSSID digit and is a WPA2 network at -50 dBm on
            // 2412 MHz.
            results[i] = ShadowScanResult.newInstance(names[i], "00:11:22:33:44:5" + i, "[WPA2-PSK]", -50, 2412);
        }
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    /** The device reports itself connected to the named network, as the platform does. */
    private void connectedTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        // Both the WifiInfo and the connectivity shadow are set, so code reading either one sees
        // the same connected network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    @Test
    public void startConnectsToTheConfiguredNetwork() throws Exception {
        // Wi-Fi starts off, so start must switch it on.
        wifi.setWifiEnabled(false);
        scanFinds("Office", "Lab");
        WifiMonitor monitor = new WifiMonitor(app, wifi, preference("Lab", "secret", false), onePass);

        monitor.start();
        assertTrue(wifi.isWifiEnabled());
        // One active Wi-Fi lock is held while the monitor runs, and none is left after stop.
        assertEquals(1, shadowOf(wifi).getActiveLockCount());

        // The network is enabled on the worker, so the test polls for up to ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(wifi).getLastEnabledNetwork() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
        assertEquals(1, saved.size());
        // The saved SSID and key are wrapped in double quotes, as WifiConfiguration expects for
        // plain strings.
        assertEquals("\"Lab\"", saved.get(0).SSID);
        assertEquals("\"secret\"", saved.get(0).preSharedKey);
        assertEquals(saved.get(0).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        // The connection is reported only after the enable, so the pass's later checks find the
        // device connected.
        connectedTo("Lab");

        assertTrue(onePassDone.await(10, TimeUnit.SECONDS));
        // A failed attempt would have switched wifi off.
        assertTrue(wifi.isWifiEnabled());
        monitor.stop();
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void prefixModeKeepsAConnectionToAMatchingNetwork() throws Exception {
        WifiConfiguration current = new WifiConfiguration();
        current.SSID = "\"Lab-2\"";
        // The current network is already saved, so a saved count of one after the pass means no
        // second entry was added.
        wifi.addNetwork(current);
        scanFinds("Lab-2");
        connectedTo("Lab-2");
        WifiMonitor monitor = new WifiMonitor(app, wifi, preference("Lab", null, true), onePass);

        monitor.start();
        assertTrue(onePassDone.await(10, TimeUnit.SECONDS));
        monitor.stop();

        assertEquals("\"Lab-2\"", wifi.getConnectionInfo().getSSID());
        assertEquals(1, wifi.getConfiguredNetworks().size());
        // No network was enabled, so the monitor kept the existing connection rather than
        // switching.
        assertNull(shadowOf(wifi).getLastEnabledNetwork());
    }
}
