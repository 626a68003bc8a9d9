package com.zenvelio.common.wifi;

/**
 * The network the wifi monitor keeps the device connected to.
 */
public class WifiMonitorPreference {

    public String SSID;

    /**
     * Null or empty for an open network.
     */
    public String Password;

    /**
     * When true, any network whose name starts with SSID will do.
     */
    public boolean PrefixMatch;

    /**
     * One of the platform's frequency band values: 0 auto, 1 5 GHz only, 2 2.4 GHz only.
     */
    public int FrequencyBand;
}
