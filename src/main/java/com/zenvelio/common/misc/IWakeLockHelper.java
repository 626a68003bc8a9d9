/*
 * Contract for taking or refreshing a tagged wake lock and releasing it.
 */
package com.zenvelio.common.misc;

import android.content.Context;

public interface IWakeLockHelper {
	void renew(Context context, String tag);
	
	void release();
}
