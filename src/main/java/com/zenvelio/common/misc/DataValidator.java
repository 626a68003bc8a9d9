package com.zenvelio.common.misc;

/**
 * DataValidator
 * 
 * Validates general data.
 */
public abstract class DataValidator {

    /**
     * Throws an exception if the string is null or empty.
     */
    public static void throwIfStringNullOrEmpty(String string, String errorMessage)
    throws IllegalArgumentException {
        // Null is reported as NullPointerException, while an empty string gives
        // IllegalArgumentException, so callers see different types.
        DataValidator.throwIfNull(string, errorMessage);

        if (string.length() == 0) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Throws an exception if the object is null.
     */
    public static void throwIfNull(Object obj, String errorMessage)
    throws NullPointerException {
        if (obj == null) {
            throw new NullPointerException(errorMessage);
        }
    }

}
