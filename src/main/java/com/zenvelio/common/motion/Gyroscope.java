package com.zenvelio.common.motion;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/***
 * Reads data from gyroscope input.
 */
public class Gyroscope extends BaseMotionSensor {

    /***
     * Initializes new instance of gyroscope motion sensor.
     *
     * @param sensorManager Sensor manager service.
     */
    public Gyroscope(SensorManager sensorManager) {
        // Throws in the base constructor when the device has no gyroscope.
        super(sensorManager, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
    }
}
