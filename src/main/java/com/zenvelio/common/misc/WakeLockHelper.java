/*
 * Keeps the screen on with one full wake lock held in a static field, so all instances share it.
 * renew creates the lock if needed and acquires it when not held. If it is already held while the
 * screen is off, renew releases and renews to force a fresh acquire. Exceptions in renew are
 * logged, not thrown.
 */
package com.zenvelio.common.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.zenvelio.common.logger.Logger;

public class WakeLockHelper implements IWakeLockHelper {

	private static PowerManager.WakeLock lock = null;

	@SuppressLint("InlinedApi")
	public void renew(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
    		if (lock == null) {
    			lock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
    		}
    		
    		if (!lock.isHeld()) {
	    		lock.acquire();
	        	Logger.i(getClass().getName(), "Acquiring Lock");
	        } else if (!pm.isScreenOn()) {
	        	// release nulls the field, so the recursive call builds a new lock whose acquire
	        	// wakes the screen through ACQUIRE_CAUSES_WAKEUP.
	        	release();
	        	renew(context, tag);
	        }
    	} catch (Exception e) {
    		Logger.e(WakeLockHelper.class.getSimpleName(), "Failed to renew wake lock.");
    	}
	}

	public void release() {
		if (lock != null) {
			if (lock.isHeld()) {
				Logger.i(getClass().getName(), "Releasing Lock");
				lock.release();
				lock = null;
			}
        }
	}

}
