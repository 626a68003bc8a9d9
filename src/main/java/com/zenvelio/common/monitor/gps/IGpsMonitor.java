/*
 * Names the GPS monitor type, adding no members beyond the inherited system-monitor contract.
 */
package com.zenvelio.common.monitor.gps;

import com.zenvelio.common.monitor.ISystemMonitor;

public interface IGpsMonitor extends ISystemMonitor {
}
