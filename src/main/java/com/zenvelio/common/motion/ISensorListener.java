package com.zenvelio.common.motion;

/**
 * Receives the raw per-axis values of each sensor event.
 */
public interface ISensorListener {

    /***
     * Reports sensor change to listeners.
     *
     * @param newReading Reading from sensor.
     */
    void onSensorChanged(float[] newReading);
}
