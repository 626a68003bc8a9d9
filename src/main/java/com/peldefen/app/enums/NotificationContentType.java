/*
 * Seven fixed constants; NONE comes first, so its ordinal is zero.
 */
package com.peldefen.app.enums;

public enum NotificationContentType {
	NONE,
	DISCUSSION,
	DEMO,
	SCENARIO,
	VIDEO,
	IMAGE,
	PDF,
}
