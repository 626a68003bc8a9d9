/*
 * Is the abstract base for downloadable content rows stored through Sugar ORM. It holds the
 * identity, download and sync-state fields shared by MediaContent and Module.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public abstract class ContentModule<T> extends SugarRecord {
    public Integer DownloadId;

    public String contentIdentifier;
    public String ContentUrl;
    public boolean IsCompleted;
    public String Name;
    public String Type;
    public int sortOrder;
    public String parentId;

    public String LastModified;
    /**
     * Set by markContentSyncRequired in both subclasses, and only when ContentUrl is non-empty.
     */
    public boolean RequiresContentSync;

    abstract public void markContentSyncRequired();
}
