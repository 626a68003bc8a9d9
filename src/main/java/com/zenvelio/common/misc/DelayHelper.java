package com.zenvelio.common.misc;

import com.zenvelio.common.logger.Logger;

/**
 * DelayHelper
 * 
 * Helper class for any delay actions.
 */
public abstract class DelayHelper {

    /**
     * Sleeps the thread safely.
     */
    public static void sleepSafely(int time) {
        // Zero or negative times return at once. An interrupt is logged and ends the sleep early.
        if (time > 0) {
	        try {
                Thread.sleep(time);
	        } catch (InterruptedException e) {
	            Logger.e(DelayHelper.class.getSimpleName(), "Failed to sleep.");
	        }
        }
    }

}
