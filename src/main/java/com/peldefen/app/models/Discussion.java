/*
 * Serializable discussion thread holding its metadata, vote counts and comments in four
 * collections: a plain server list, newest and popular maps keyed by string, and reply lists
 * grouped by string key. Two inner comparators order DiscussionResponse objects, one by date and
 * one by combined vote count. Nothing in this class fills the collections or applies the
 * comparators itself.
 */
package com.peldefen.app.models;

import com.peldefen.app.enums.DiscussionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

public class Discussion implements Serializable {
    public String id;
    public String organization;
    public String title;
    public String body;
    public Date dateCreated;
    public int upVotes;
    public int downVotes;
    public boolean commentsAllowed;
    public boolean userHasCommented;
    public int numComments;
    public DiscussionType type;
    public ArrayList<DiscussionResponse> serverComments = new ArrayList<>();
    public LinkedHashMap<String, DiscussionResponse> newestComments = new LinkedHashMap<>();
    public LinkedHashMap<String, DiscussionResponse> popularComments = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<DiscussionResponse>> replyComments = new LinkedHashMap<>();


    /**
     * Sorts ascending by date, so older comments come first; both dates must be non-null. As an
     * inner class it can only be created through a Discussion instance.
     */
    class NewestComparator implements Comparator<DiscussionResponse> {

        @Override
        public int compare(DiscussionResponse lhs, DiscussionResponse rhs) {
            return lhs.date.compareTo(rhs.date);
        }
    }

    class PopularComparator implements Comparator<DiscussionResponse> {
        @Override
        public int compare(DiscussionResponse lhs, DiscussionResponse rhs) {
            // Ranks by total votes cast, not net score: 5 up plus 3 down (8) sorts after 6 up plus
            // 0 down (6), ascending.
            return lhs.upVotes + lhs.downVotes > rhs.upVotes + rhs.downVotes ? 1 : (lhs.upVotes + lhs.downVotes == rhs.upVotes + rhs.downVotes ? 0 : -1);
        }
    }
}
