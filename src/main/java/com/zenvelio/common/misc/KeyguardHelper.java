package com.zenvelio.common.misc;

import android.app.KeyguardManager;
import android.content.Context;

public abstract class KeyguardHelper {

	/**
	 * This single static field is shared by every caller of the helper.
	 */
	private static KeyguardManager.KeyguardLock lock = null;

	public static void renew(Context context, String tag) {
	}

}
