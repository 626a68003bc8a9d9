package com.zenvelio.common.motion;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.util.ArrayList;
import java.util.Collection;

/***
 * Motion detection implementation using change in Euclidean magnitude of 3 axis motion sensor vectors algorithm.
 */
public class MotionDetector implements ISensorListener {

    /**
     * Registration is synchronized on this list, and null or duplicate listeners are ignored.
     */
    private final Collection<IMotionListener> mListeners;
    private final IMotionSensor mSensor;

    private boolean mIsRunning;

    private MotionDetectorSettings mSettings;

    /**
     * Magnitude of the previous reading; 0 means no reading has been seen yet.
     */
    private double mLastMagnitude;

    /***
     * Initializes new instance of motion detector.
     *
     * @param sensor Sensor to read data from.
     */
    public MotionDetector(IMotionSensor sensor) {
        DataValidator.throwIfNull(sensor, "Sensor cannot be null.");

        mListeners = new ArrayList<>();
        mSensor = sensor;
        mIsRunning = false;
    }

    /***
     * Starts motion detector using specified settings.
     *
     * @param settings Settings to use when detecting motion.
     */
    public void start(MotionDetectorSettings settings) {
        if (mIsRunning) {
            Logger.e(getClass().getSimpleName(), "Motion detector is already running.");
        } else {
            // Settings are checked only when the detector actually starts.
            DataValidator.throwIfNull(settings, "Settings cannot be null.");
            mSettings = settings;
            mSensor.start(this);
            mIsRunning = true;
        }
    }

    /***
     * Stops motion detector.
     */
    public void stop() {
        if (!mIsRunning) {
            Logger.e(getClass().getSimpleName(), "Motion detector is not running.");
        } else {
            mSensor.stop();
            mIsRunning = false;
            mLastMagnitude = 0;
        }
    }

    /***
     * Registers listener to be notified about detected motions.
     *
     * @param listener Listener to register.
     */
    public void registerListener(IMotionListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /***
     * Unregisters listener from being notified about detected motions.
     *
     * @param listener Listener to unregister.
     */
    public void unregisterListener(IMotionListener listener) {
        synchronized (mListeners) {
            if (listener != null && mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
        }
    }

    // Sensor callback hook.
    @Override
    public void onSensorChanged(float[] newReading) {
        // Magnitude of the reading, e.g. (3, 4, 0) gives 5.
        double magnitude = getVectorMagnitude(newReading);

        // The first reading is compared with itself and is reported STILL. A reading with true
        // zero magnitude is also treated as a first reading.
        if (mLastMagnitude == 0) {
            mLastMagnitude = magnitude;
        }

        // This is the change in magnitude, not the distance between vectors. For example, 9.8 then
        // 10.5 gives 0.7, which is MOVING when MoveThreshold is 0.5.
        final double magnitudeChange = Math.abs(magnitude - mLastMagnitude);
        if (magnitudeChange >= mSettings.MoveThreshold) {
            notifyState(Motion.MOVING);
            Logger.verboseI("MotionDetector", "Moving", false);
            Logger.verboseI("MotionDetector", String.valueOf(magnitudeChange), false);
        } else {
            notifyState(Motion.STILL);
            Logger.verboseI("MotionDetector", "Still", true);

        }

        mLastMagnitude = magnitude;
    }

    // Helper to iterate over registered listeners and report detected motion state.
    private void notifyState(Motion motion) {
        final Collection<IMotionListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners);
        }
        for (IMotionListener listener : listeners) {
            listener.onMotionReported(motion);
        }
    }

    // Helper to determine Euclidean magnitude of 3 axis motion sensor readings (vector).
    private double getVectorMagnitude(float[] reading) {
        // Sums every element present, not only three axes; a null or empty reading gives 0.
        double result = 0;

        if (reading != null && reading.length > 0) {
            for (float value : reading) {
                result += Math.pow(value, 2);
            }
        }

        return Math.sqrt(result);
    }
}
