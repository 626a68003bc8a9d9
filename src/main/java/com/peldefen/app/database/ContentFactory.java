/*
 * Turns a ContentItem from the server into an unsaved content record. The item's type picks
 * between MediaContent and Module. Shared ContentModule fields are copied the same way in both
 * branches, and each branch then adds its subclass fields.
 */
package com.peldefen.app.database;

import android.text.TextUtils;

import com.peldefen.app.Constants;
import com.peldefen.app.models.ContentItem;

public class ContentFactory {
    public ContentModule getInstance(ContentItem contentItem) {
        ContentModule contentModule;
        // "video", "container", "image" and "pdf" become MediaContent, and any other type becomes
        // Module. A null type throws NullPointerException here, because equals is called on it.
        if (contentItem.type.equals("video") || contentItem.type.equals("container") || contentItem.type.equals("image") || contentItem.type.equals("pdf")) {
            contentModule = new MediaContent();
            contentModule.contentIdentifier = contentItem.contentIdentifier;
            contentModule.Name = contentItem.name;
            contentModule.ContentUrl = contentItem.contentUrl;
            contentModule.LastModified = contentItem.dateModified;
            contentModule.Type = contentItem.type;
            contentModule.sortOrder = contentItem.sortOrder;
            contentModule.parentId = contentItem.parentId;

            ((MediaContent) contentModule).Tags = contentItem.tags;
            ((MediaContent) contentModule).Description = contentItem.description;
            // With no imageUrl, ThumbnailUrl stays null. The regex collapses any "//" not preceded
            // by ":". So a base ending in "/" joined to a path starting with "/" gets a single
            // slash at the join, while the "//" after the scheme colon is kept.
            if (!TextUtils.isEmpty(contentItem.imageUrl)) {
                ((MediaContent) contentModule).ThumbnailUrl = (Constants.SERVICE_URL + contentItem.imageUrl).replaceAll("(?<!:)//", "/");
            }
            ((MediaContent) contentModule).MediaContentId = contentItem.id;
        } else {
            // Module receives TotalPoints, which MediaContent lacks. The item id goes into
            // moduleId here and into MediaContentId in the branch above.
            contentModule = new Module();
            contentModule.contentIdentifier = contentItem.contentIdentifier;
            contentModule.Name = contentItem.name;
            contentModule.ContentUrl = contentItem.contentUrl;
            contentModule.LastModified = contentItem.dateModified;
            ((Module) contentModule).TotalPoints = contentItem.totalPoints;
            contentModule.Type = contentItem.type;
            contentModule.sortOrder = contentItem.sortOrder;
            contentModule.parentId = contentItem.parentId;

            ((Module) contentModule).moduleId = contentItem.id;
        }


        // The record is returned without being saved, so the caller must call save() to persist
        // it.
        return contentModule;
    }
}
