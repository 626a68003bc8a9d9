/*
 * Accepts a context and message and does nothing with them, so calls have no visible effect.
 */
package com.peldefen.app.dev;

import android.content.Context;

public class DevToast {
    public static void ShowToast(Context context, String message) {
        // Do nothing
    }
}
