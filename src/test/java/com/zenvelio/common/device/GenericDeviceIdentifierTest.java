/*
 * Checks how GenericDeviceIdentifier picks a device id. It uses the Wi-Fi MAC address when one is
 * reported, and the same instance keeps that id even after the address changes. When the MAC is
 * null, it falls back to the secure ANDROID_ID setting.
 */
package com.zenvelio.common.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class GenericDeviceIdentifierTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs a new WifiInfo carrying the given MAC as the connection info that the shadow
     * WifiManager returns; null stands for no address.
     */
    private void macAddress(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void theWifiMacAddressIdentifiesTheDeviceAndIsKept() {
        macAddress("aa:bb:cc:dd:ee:ff");
        GenericDeviceIdentifier identifier = new GenericDeviceIdentifier(app);
        assertEquals("aa:bb:cc:dd:ee:ff", identifier.getUniqueDeviceId());

        // The second address is never returned, so the instance holds on to the first id it read
        // instead of reading the MAC again on each call.
        macAddress("11:22:33:44:55:66");
        assertEquals("aa:bb:cc:dd:ee:ff", identifier.getUniqueDeviceId());
    }

    @Test
    public void withoutAMacAddressTheAndroidIdIsUsed() {
        macAddress(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        assertEquals("0123456789abcdef", new GenericDeviceIdentifier(app).getUniqueDeviceId());
    }
}
