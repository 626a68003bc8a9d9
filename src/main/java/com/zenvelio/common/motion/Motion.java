package com.zenvelio.common.motion;

/**
 * The motion detector reports only STILL and MOVING.
 */
public enum Motion {

    /***
     * Motion state is unknown.
     */
    UNKNOWN,

    /***
     * Subject is not moving.
     */
    STILL,

    /***
     * Subject is moving.
     */
    MOVING,

    /***
     * Subject is being picked up.
     */
    PICKUP
}
