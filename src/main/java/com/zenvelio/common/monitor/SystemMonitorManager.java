package com.zenvelio.common.monitor;

import java.util.HashMap;

/**
 * Monitors are kept by key in a HashMap, so start, stop and low-power calls reach them in no fixed
 * order.
 */
public class SystemMonitorManager implements ISystemMonitorManager {

    private HashMap<String, MonitorInfo> mMonitors = new HashMap<String, MonitorInfo>();

    @Override
    public void startAll() {
        for(MonitorInfo monitorInfo : mMonitors.values()) {
            //If there is a predicate; check if there is a reason we shouldn't start the monitor
            if((monitorInfo.shouldStartPredicate != null) && (!monitorInfo.shouldStartPredicate.isSatisfied())) {
                continue;
            }
            monitorInfo.systemMonitor.start();
        }
    }

    @Override
    public void stopAll() {
        // Predicates apply only to starting. Stop and low-power calls reach every monitor.
        for (MonitorInfo monitor : mMonitors.values()) {
            monitor.systemMonitor.stop();
        }
    }

    @Override
    public void triggerLowPower(boolean isLowPower) {
        for (MonitorInfo monitor : mMonitors.values()) {
            monitor.systemMonitor.triggerLowPower(isLowPower);
        }
    }

    @Override
    public void add(String key, ISystemMonitor systemMonitor) {
        this.add(key, systemMonitor, null);
    }

    @Override
    public void add(String key, ISystemMonitor systemMonitor, IShouldStartPredicate shouldStartPredicate) {
        // A repeated key replaces the earlier monitor and its predicate, and the replaced monitor
        // is not stopped here.
        mMonitors.put(key, new MonitorInfo(systemMonitor, shouldStartPredicate));
    }

    /**
     * Container class for the information that we need on a monitor.
     */
    class MonitorInfo {
        public ISystemMonitor systemMonitor;	//The system monitor itself
        public IShouldStartPredicate shouldStartPredicate; //Decides whether the monitor starts with the rest of them (null means it always does)

        public MonitorInfo(ISystemMonitor systemMonitor, IShouldStartPredicate shouldStartPredicate) {
            this.systemMonitor = systemMonitor;
            this.shouldStartPredicate = shouldStartPredicate;
        }
    }
}
