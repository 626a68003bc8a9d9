/*
 * A monitor that can be started, stopped, and switched into or out of low power.
 */
package com.zenvelio.common.monitor;

public interface ISystemMonitor {

	public void start();
	public void stop();
	public void triggerLowPower(boolean isLowPower);

}
