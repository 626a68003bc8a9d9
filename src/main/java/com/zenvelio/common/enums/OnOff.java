package com.zenvelio.common.enums;

/**
 * Enumeration used to denote a binary state.
 */
public enum OnOff
{
    /**
     * Value is ON.
     */
    ON,

    /**
     * Value is OFF.
     */
    OFF
}
