package com.zenvelio.common.motion;

/***
 * Settings for the motion detector.
 */
public class MotionDetectorSettings {

    /**
     * Minimum change in reading magnitude, inclusive, that is reported as MOVING.
     */
    public final double MoveThreshold;

    /***
     * Initializes new instance of motion detector settings.
     *
     * @param moveThreshold Motion detection threshold.
     */
    public MotionDetectorSettings(double moveThreshold) {
        this.MoveThreshold = moveThreshold;
    }
}
