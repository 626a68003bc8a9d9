/*
 * Stores one received notification as a Sugar ORM row, with its read state and the content it
 * points to.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public class Notification extends SugarRecord {
    public String notificationId;
    public String userId;
    public String notificationType;
    public long receivedTimestamp;
    public long readTimestamp;
    public String message;
    public boolean read;
    public String contentType;
    public String contentIdentifier;
    public String title;

    public Notification() {
    }
}
