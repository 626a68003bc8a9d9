package com.zenvelio.common.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

/***
 * Base class for implementing classes that wraps underlying sensor APIs from Android.
 */
public abstract class BaseMotionSensor implements IMotionSensor, SensorEventListener {

    /**
     * Registers itself with the sensor manager and forwards each event's raw values to one
     * listener.
     */
    protected final SensorManager mSensorManager;
    protected final Sensor mSensor;

    protected ISensorListener mListener;
    protected boolean mIsRunning;

    /***
     * Initializes new instance of base motion sensor.
     *
     * @param sensorManager Sensor manager service.
     * @param sensor Instance of sensor.
     */
    public BaseMotionSensor(SensorManager sensorManager, Sensor sensor) {
        // Subclasses pass the default sensor here, which is null when the hardware is absent, so
        // construction fails.
        DataValidator.throwIfNull(sensorManager, "Sensor manager cannot be null.");
        DataValidator.throwIfNull(sensor, "Sensor cannot be null.");

        mSensorManager = sensorManager;
        mSensor = sensor;
    }

    @Override
    public void start(ISensorListener listener) {
        // A repeated start is logged and ignored; the existing listener is kept.
        if (mIsRunning) {
            Logger.e(getClass().getSimpleName(), "Motion sensor is already started.");
        } else {
            mListener = listener;
            mIsRunning = true;
            // Events arrive as fast as the hardware delivers them.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public void stop() {
        if (!mIsRunning) {
            Logger.e(getClass().getSimpleName(), "Motion sensor is already stopped.");
        } else {
            mSensorManager.unregisterListener(this);
            mIsRunning = false;
            // Cleared after unregistering; any late event is dropped by the null check below.
            mListener = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // TODO: Possibility to hook this method and implement treatment of sensor accuracy changes.
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener != null) {
            mListener.onSensorChanged(event.values);
        }
    }
}
