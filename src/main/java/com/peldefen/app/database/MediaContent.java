/*
 * Describes a media content row: tags, description, thumbnail and server id added to the shared
 * content fields.
 */
package com.peldefen.app.database;

import android.text.TextUtils;

public class MediaContent extends ContentModule<MediaContent> {
    public String Tags;
    public String Description;
    public String ThumbnailUrl;
    public String MediaContentId;

    public MediaContent() {
    }

    @Override
    public void markContentSyncRequired() {
        // An empty or null ContentUrl leaves RequiresContentSync unchanged rather than clearing
        // it.
        if (!TextUtils.isEmpty(ContentUrl)) {
            RequiresContentSync = true;
        }
    }
}
