/*
 * Pairs a content ID with a point count, visible only within this package.
 */
package com.peldefen.app.sync;

public class Points {
    String contentId;
    int points;
}
