package com.peldefen.app.launcher.models;

/**
 * Enum for handling certain type of calculating based on direction
 */
public enum Direction {
    /**
     * Chooses the screen axis for a model-to-pixel conversion.
     */
    HORIZONTAL,
    VERTICAL
}
