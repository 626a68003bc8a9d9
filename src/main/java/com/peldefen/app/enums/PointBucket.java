/*
 * Four lowercase constants; valueOf matches case exactly, so only "high" parses.
 */
package com.peldefen.app.enums;

public enum PointBucket {
	high,
	med,
	low,
	feature,
}
