/*
 * Callback that SystemPowerManager calls after each setPower call.
 */
package com.zenvelio.common.monitor;

public interface ILowPowerChangedListener {
	public void onLowPowerChanged();
}
