package com.zenvelio.common.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DelayHelper;

public class WifiHelper {

    private static final int ENABLE_CHECK_WAIT = 500;
    private static final int ENABLE_CHECK_MAX_ATTEMPTS = 20;

    private final WifiManager mWifiManager;

    public WifiHelper(Context context, WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    /**
     * Turns wifi on, waiting at most 10 s for it, applies the band where the platform offers it
     * and starts a scan.
     */
    public void turnOnWifiSignal(int frequencyBand) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        for (int attempts = 0; !mWifiManager.isWifiEnabled() && attempts < ENABLE_CHECK_MAX_ATTEMPTS; attempts++) {
            DelayHelper.sleepSafely(ENABLE_CHECK_WAIT);
        }
        try {
            // Hidden platform call; absent on newer platforms.
            WifiManager.class.getMethod("setFrequencyBand", int.class, boolean.class)
                    .invoke(mWifiManager, frequencyBand, true);
        } catch (Exception e) {
            Logger.i(getClass().getSimpleName(), "Frequency band cannot be set on this platform.");
        }
        mWifiManager.startScan();
    }
}
