package com.zenvelio.common.motion;

/**
 * Receives one state from the motion detector for every sensor reading.
 */
public interface IMotionListener {

    /***
     * Reports detected motion state.
     *
     * @param motion Motion state to report.
     */
    void onMotionReported(Motion motion);
}
