/*
 * Forwards each received broadcast to registered listeners as a single flag. The flag is true only
 * for a screen-off action, so any other action the receiver gets reports false.
 */
package com.zenvelio.common.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
	private final Collection<IScreenChangedListener> mListeners =
			new ArrayList<IScreenChangedListener>();
	
	public ScreenBroadcastReceiver() {
		super();
	}

	public void addScreenOffListener(IScreenChangedListener screenChangedListener) {
		// Listeners are kept in insertion order without filtering duplicates, so one added twice
		// is notified twice.
		mListeners.add(screenChangedListener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Assumes the intent carries an action; a null action would throw here.
		final boolean screenOFF = intent.getAction().equals(Intent.ACTION_SCREEN_OFF);
		notifyListeners(screenOFF);
	}
	
	private void notifyListeners(final boolean screenOFF) {
		for(IScreenChangedListener listener : mListeners) {
			listener.screenChange(screenOFF);
		}
	}
}
