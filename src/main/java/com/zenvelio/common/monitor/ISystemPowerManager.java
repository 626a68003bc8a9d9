/*
 * Tracks whether the device should run in low power and notifies listeners. It also records
 * whether the device is in use, and lock holds normal power until unlock.
 */
package com.zenvelio.common.monitor;

public interface ISystemPowerManager {
    public boolean getLowPower();
    public void setPower(boolean isLowPower);
    public void setDeviceInUse(boolean inUse);
    public void addLowPowerChangedListener(ILowPowerChangedListener listener);
    public void removeLowPowerChangedListener(ILowPowerChangedListener listener);
    public void lock();
    public void unlock();
}
