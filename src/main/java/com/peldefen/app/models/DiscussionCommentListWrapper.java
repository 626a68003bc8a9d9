/*
 * Serializable paging state for one discussion's comments, with a page number and more-available
 * flag for each of the server, newest and popular views.
 */
package com.peldefen.app.models;

import java.io.Serializable;

public class DiscussionCommentListWrapper implements Serializable {
    public Discussion discussion = new Discussion();
    public boolean moreAvailableServer;
    public int pageServer;
    public boolean moreAvailableNewest;
    public int pageNewest;
    public boolean moreAvailablePopular;
    public int pagePopular;
    public int total;
}
