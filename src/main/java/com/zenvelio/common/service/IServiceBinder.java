/*
 * Exposes a Messenger for a bound service and whether that binding is currently live.
 */
package com.zenvelio.common.service;

import android.os.Messenger;

public interface IServiceBinder {
	Messenger getMessenger();
	boolean getIsBound();
}
