/*
 * Serializable record of one content entry: identifiers, parent link, sort position, URLs,
 * descriptive text and point total, with no logic.
 */
package com.peldefen.app.models;

import java.io.Serializable;

public class ContentItem implements Serializable {
    public String contentIdentifier;
    public int sortOrder;
    public String imageUrl;
    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    public String dateModified;
    public String type;
    public String menuItemUrl;
    public String description;
    public String name;
    public String locale;
    public String deviceType;
    public String tags;
    public String contentUrl;
    public String id;
    public String parentId;
    public int totalPoints;
}
