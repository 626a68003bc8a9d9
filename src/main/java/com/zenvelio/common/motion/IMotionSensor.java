package com.zenvelio.common.motion;

/**
 * Sensor lifecycle; start supplies the listener that gets each raw reading.
 */
public interface IMotionSensor {

    /***
     * Starts sensor.
     *
     * @param listener Listener to callback with data readings.
     */
    void start(ISensorListener listener);

    /***
     * Stops sensor.
     */
    void stop();
}
