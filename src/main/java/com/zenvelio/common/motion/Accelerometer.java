package com.zenvelio.common.motion;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/***
 * Reads data from accelerometer sensor.
 */
public class Accelerometer extends BaseMotionSensor {

    /***
     * Initializes new instance of the accelerometer motion sensor.
     *
     * @param sensorManager Sensor manager service.
     */
    public Accelerometer(SensorManager sensorManager) {
        // Throws in the base constructor when the device has no accelerometer, since no default
        // sensor is found.
        super(sensorManager, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }
}
