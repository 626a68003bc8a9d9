package com.zenvelio.common.monitor.wifi;

import com.zenvelio.common.monitor.ISystemMonitor;
import com.zenvelio.common.wifi.WifiMonitorPreference;

/**
 * Wifi monitor whose target network is read and replaced through its preference.
 */
public interface IWifiMonitor extends ISystemMonitor {
    WifiMonitorPreference getPreference();

    void setPreference(WifiMonitorPreference preference);

    /**
     * True when the radio is on and connected to a network.
     */
    boolean getIsWifiConnected();
}
