package com.zenvelio.common.misc;

import android.util.Log;

import java.util.Map;

/**
 * MapHelper
 * 
 * Helper class containing methods around Maps.
 */
public abstract class MapHelper {

    /**
     * Gets a safe string value from the map.
     */
    public static String getStringSafely(Map<String, String> map, String key) {
        // Both checks throw before any lookup: NullPointerException for a null map or key,
        // IllegalArgumentException for an empty key.
        DataValidator.throwIfNull(map, "Map cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(key, "Key cannot be null or empty string.");

        String value = "";

        try {
            // A missing key yields null, not the empty default, because map.get overwrites it.
            value = map.get(key);
        } catch (Exception exception) {
            Log.d(MapHelper.class.getSimpleName(), "Failed to retrieve string from map.");
        }

        return value;
    }

    /**
     * Gets a safe integer value from the map.
     */
    public static int getIntegerSafely(Map<String, String> map, String key) {
        DataValidator.throwIfNull(map, "Map cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(key, "Key cannot be null or empty string.");

        int value = 0;

        try {
            // A missing key or non-integer text falls back to 0, e.g. "12" gives 12 but "12.5"
            // gives 0.
            value = Integer.parseInt(map.get(key));
        } catch (Exception exception) {
            Log.d(MapHelper.class.getSimpleName(), "Failed to retrieve integer from map.");
        }

        return value;
    }

    /**
     * Gets a safe float value from the map.
     */
    public static float getFloatSafely(Map<String, String> map, String key) {
        DataValidator.throwIfNull(map, "Map cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(key, "Key cannot be null or empty string.");

        // -1 is returned when the key is missing or the text is not a float. "2.5" gives 2.5.
        float value = -1f;

        try {
            value = Float.parseFloat(map.get(key));
        } catch (Exception exception) {
            Log.d(MapHelper.class.getSimpleName(), "Failed to retrieve integer from map.");
        }

        return value;
    }

    /**
     * Gets a safe boolean value from the map.
     */
    public static boolean getBooleanSafely(Map<String, String> map, String key) {
        DataValidator.throwIfNull(map, "Map cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(key, "Key cannot be null or empty string.");

        boolean value = false;

        try {
            // parseBoolean gives true only for "true" in any case. A missing key or any other text
            // gives false.
            value = Boolean.parseBoolean(map.get(key));
        } catch (Exception exception) {
            Log.d(MapHelper.class.getSimpleName(), "Failed to retrieve boolean from map.");
        }

        return value;
    }

    /**
     * Checks to see if a map has a value for the given key.
     */
    public static boolean hasValueForKey(Map<String, String> map, String key) {
        DataValidator.throwIfNull(map, "Map cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(key, "Key cannot be null or empty string.");

        // A key mapped to null also counts, since presence is checked rather than value.
        return map.containsKey(key);
    }

}
