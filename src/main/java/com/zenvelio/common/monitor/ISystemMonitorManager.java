/*
 * Keyed registry of monitors with bulk start, stop and low-power switching; the three-argument add
 * takes a predicate that decides whether startAll starts that monitor.
 */
package com.zenvelio.common.monitor;

public interface ISystemMonitorManager {
    public void add(String key, ISystemMonitor systemMonitor);
    public void add(String key, ISystemMonitor systemMonitor, IShouldStartPredicate shouldStart);
    public void startAll();
    public void stopAll();
    public void triggerLowPower(boolean isLowPower);
}
