package com.peldefen.app.activities;

/**
 * Lets a fragment claim the back key before the default back handling runs.
 */
public interface IBackListener {
    /**
     * Perform the back operation behind a fragment.
     * @return True if activity back key press was processed, false if caller
     * should perform the usual back key processing behavior.
     */
    public boolean onBackKeyPressed();
}
