/*
 * Implements the GPS monitor contract with empty methods, so start, stop and low-power calls
 * change nothing.
 */
package com.zenvelio.common.monitor.gps;

public class GpsMonitor implements IGpsMonitor{

    public GpsMonitor()
    {

    }

    @Override
    public void triggerLowPower(boolean lowPower) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
