/*
 * Custom dimension slot numbers for analytics hits; getValue is the index passed to
 * setCustomDimension.
 */
package com.peldefen.app.analytics;

public enum CustomDimension {
    ATTEMPT_TYPE(1),
    COMPANY(3);

    private final int value;

    CustomDimension(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
