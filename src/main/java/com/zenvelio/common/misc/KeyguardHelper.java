/*
 * Disables the keyguard through one static KeyguardLock; the first renew creates it with its tag,
 * and later tags are ignored.
 */
package com.zenvelio.common.misc;

import android.app.KeyguardManager;
import android.content.Context;

public abstract class KeyguardHelper {

	private static KeyguardManager.KeyguardLock lock = null;

	public static void renew(Context context, String tag) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (lock == null) {
			lock = km.newKeyguardLock(tag);
		}
		lock.disableKeyguard();
	}

}
