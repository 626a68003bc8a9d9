package com.peldefen.app.enums;

/**
 * DiscussionType is used to determine which type of Discussion we are displaying
 */
public enum DiscussionType {
    /**
     * GENERAL is declared first and has ordinal 0, so reordering changes ordinal values.
     */
    GENERAL,
    TIP,
    QUESTION,
}
