/*
 * Five fixed constants, with DEFAULT first at ordinal zero.
 */
package com.peldefen.app.enums;

public enum NotificationType {
	DEFAULT,
	DISCUSSION,
	DISCUSSIONTIP,
	DISCUSSIONQUESTION,
	CONTENT,
}
