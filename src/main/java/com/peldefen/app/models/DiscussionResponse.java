/*
 * Serializable comment on a discussion, carrying author, text, date, vote counts, the user's own
 * vote state and a loading flag.
 */
package com.peldefen.app.models;

import java.io.Serializable;
import java.util.Date;

public class DiscussionResponse implements Serializable {
    public String id;
    public String parentId;
    public String parentCommentId;
    public String body;
    public Date date;
    public String userId;
    public String userName;
    public int upVotes;
    public int downVotes;
    public int userVote;
    public boolean votingAllowed;
    public boolean userHasVoted;
    public boolean isLoading;

    /**
     * Net score, which can be negative: 7 up and 2 down gives 5.
     */
    public int getOverallVote() {
        return upVotes - downVotes;
    }
}
