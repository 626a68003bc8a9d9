/*
 * Rounds an integer to the nearest multiple: 18 to 5 gives (18+2)/5*5 = 20.
 */
package com.zenvelio.common.misc;

public abstract class MathHelper {

    public static int roundToNearest(int value, int nearest) {
        return ((value + nearest / 2) / nearest) * nearest;
    }

}
