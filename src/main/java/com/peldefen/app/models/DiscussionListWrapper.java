/*
 * Serializable holder for discussion lists in three orderings, each with its own page counter and
 * more-available flag, plus a total.
 */
package com.peldefen.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DiscussionListWrapper implements Serializable {
    public List<Discussion> serverDiscussions = new ArrayList<>();
    /**
     * LinkedHashMap keeps entries in insertion order, so iteration follows the order they were
     * added.
     */
    public LinkedHashMap<String, Discussion> newestDiscussions = new LinkedHashMap<>();
    public LinkedHashMap<String, Discussion> popularDiscussions = new LinkedHashMap<>();

    public boolean moreAvailableServer;
    public int pageServer;
    public boolean moreAvailableNewest;
    public int pageNewest;
    public boolean moreAvailablePopular;
    public int pagePopular;
    public int total;


}
