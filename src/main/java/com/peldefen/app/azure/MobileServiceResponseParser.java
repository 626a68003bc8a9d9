/*
 * Turns JSON text from the mobile service into discussion and comment wrappers, using the injected
 * Gson parser. Each method accepts either an object with a "results" array, where each entry
 * becomes one model, or a bare object read as a single item. It then copies the paging fields
 * "page", "total" and "moreAvailable" from the top level. Dates in "created" are read as UTC,
 * first with milliseconds and, if that throws, without them. Any exception inside a method is sent
 * to the injected Tracker as a non-fatal hit, and the method returns null instead of a wrapper, so
 * callers must check for null.
 */
package com.peldefen.app.azure;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldefen.app.enums.DiscussionType;
import com.peldefen.app.models.Discussion;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.models.DiscussionListWrapper;
import com.peldefen.app.models.DiscussionResponse;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The generated adapter builds this with the no-argument constructor and then assigns the three
 * fields below, so they stay null on an instance made with a plain new.
 */
@Singleton
public class MobileServiceResponseParser {
    /**
     * Package-private rather than private so the generated adapter in the same package can assign
     * it directly.
     */
    @Inject
    JsonParser mJsonParser;
    /**
     * Receives a non-fatal exception hit whenever either parse method fails.
     */
    @Inject
    Tracker mTracker;
    /**
     * Used only to build the StandardExceptionParser that words the failure description.
     */
    @Inject
    Context mContext;

    /**
     * Fills serverDiscussions with one Discussion per element of "results", or with exactly one
     * built from the top-level object when that key is absent. A single bad entry throws into the
     * outer catch, so the whole page is dropped and null is returned.
     */
    public DiscussionListWrapper parseDiscussionJsonResponse(String jsonResponse) {
        DiscussionListWrapper lDiscussionListWrapper;
        try {
            lDiscussionListWrapper = new DiscussionListWrapper();
            // Malformed text throws during parsing, and a top-level array or primitive throws in
            // getAsJsonObject; both end in the outer catch.
            JsonObject jMainObject = mJsonParser.parse(jsonResponse).getAsJsonObject();
            if(jMainObject.has("results")) {
                JsonArray jResults = jMainObject.getAsJsonArray("results");
                for (int i = 0; i < jResults.size(); i++) {
                    // The cast assumes each element is an object; a string or number element
                    // throws ClassCastException and the method returns null.
                    JsonObject jObject = (JsonObject) jResults.get(i);
                    Discussion lDiscussion = new Discussion();
                    // In list mode id, title and body are required: getAsJsonPrimitive returns
                    // null for a missing key, so the getAsString call throws.
                    lDiscussion.id = jObject.getAsJsonPrimitive("id").getAsString();
                    lDiscussion.title = jObject.getAsJsonPrimitive("title").getAsString();
                    lDiscussion.body = jObject.getAsJsonPrimitive("body").getAsString();
                    // Optional keys fall back to null, 0 or false. A key that is present with a
                    // JSON null value still passes has(), and the primitive cast then throws.
                    lDiscussion.organization = jObject.has("organization") ? jObject.getAsJsonPrimitive("organization").getAsString() : null;
                    lDiscussion.numComments = jObject.has("comments") ? jObject.getAsJsonPrimitive("comments").getAsInt() : 0;
                    lDiscussion.upVotes = jObject.has("upVotes") ? jObject.getAsJsonPrimitive("upVotes").getAsInt() : 0;
                    lDiscussion.downVotes = jObject.has("downVotes") ? jObject.getAsJsonPrimitive("downVotes").getAsInt() : 0;
                    // The integer is used as an ordinal into DiscussionType.values(): 2 selects
                    // the third constant, a missing key selects the first, and a value outside the
                    // range throws.
                    lDiscussion.type = DiscussionType.values()[jObject.has("type") ? jObject.getAsJsonPrimitive("type").getAsInt() : 0];
                    try {
                        // The trailing 'Z' is matched as a literal letter and not read as a zone,
                        // so setting UTC is what makes the clock time count as UTC; without it the
                        // device zone would apply.
                        SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        lDiscussion.dateCreated = jObject.has("created") ? lFormatter.parse(jObject.getAsJsonPrimitive("created").getAsString()) : null;
                    } catch (Exception e) {
                        // Reached when the millisecond pattern throws, for example on a value with
                        // no fractional seconds. If this pattern also fails, the exception leaves
                        // the inner catch and the method returns null.
                        SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        lDiscussion.dateCreated = jObject.has("created") ? lFormatter.parse(jObject.getAsJsonPrimitive("created").getAsString()) : null;
                    }
                    lDiscussion.userHasCommented = jObject.has("userHasCommented") ? jObject.getAsJsonPrimitive("userHasCommented").getAsBoolean() : false;
                    // Unlike userHasCommented, a missing key here means true; only an explicit
                    // false turns comments off.
                    lDiscussion.commentsAllowed = !jObject.has("commentsAllowed") || jObject.getAsJsonPrimitive("commentsAllowed").getAsBoolean();
                    // Entries are appended in array order, so the list keeps the server's
                    // ordering.
                    lDiscussionListWrapper.serverDiscussions.add(lDiscussion);
                }
            }
            // Paging fields are read in both modes and default to 0 when absent.
            lDiscussionListWrapper.pageServer = jMainObject.has("page") ? jMainObject.getAsJsonPrimitive("page").getAsInt() : 0;
            lDiscussionListWrapper.total = jMainObject.has("total") ? jMainObject.getAsJsonPrimitive("total").getAsInt() : 0;
            // A missing key gives false, so the caller sees no further pages.
            lDiscussionListWrapper.moreAvailableServer = jMainObject.has("moreAvailable") && jMainObject.getAsJsonPrimitive("moreAvailable").getAsBoolean();
            // This branch runs when "results" is missing. The top-level object is then
            // read as a single discussion. Every field is optional here, so any object still
            // yields one Discussion, possibly with a null id.
            if(!jMainObject.has("results")) {
                Discussion lDiscussion = new Discussion();
                lDiscussion.id = jMainObject.has("id") ? jMainObject.getAsJsonPrimitive("id").getAsString() : null;
                lDiscussion.title = jMainObject.has("title") ? jMainObject.getAsJsonPrimitive("title").getAsString() : null;
                lDiscussion.body = jMainObject.has("body") ? jMainObject.getAsJsonPrimitive("body").getAsString() : null;
                lDiscussion.organization = jMainObject.has("organization") ? jMainObject.getAsJsonPrimitive("organization").getAsString() : null;
                lDiscussion.numComments = jMainObject.has("comments") ? jMainObject.getAsJsonPrimitive("comments").getAsInt() : 0;
                lDiscussion.upVotes = jMainObject.has("upVotes") ? jMainObject.getAsJsonPrimitive("upVotes").getAsInt() : 0;
                lDiscussion.downVotes = jMainObject.has("downVotes") ? jMainObject.getAsJsonPrimitive("downVotes").getAsInt() : 0;
                // Every other field is optional here, but an out-of-range "type" still throws and
                // the method returns null rather than one Discussion.
                lDiscussion.type = DiscussionType.values()[jMainObject.has("type") ? jMainObject.getAsJsonPrimitive("type").getAsInt() : 0];
                try {
                    SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    lDiscussion.dateCreated = jMainObject.has("created") ? lFormatter.parse(jMainObject.getAsJsonPrimitive("created").getAsString()) : null;
                } catch (Exception e) {
                    SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    lDiscussion.dateCreated = jMainObject.has("created") ? lFormatter.parse(jMainObject.getAsJsonPrimitive("created").getAsString()) : null;
                }
                lDiscussion.userHasCommented = jMainObject.has("userHasCommented") ? jMainObject.getAsJsonPrimitive("userHasCommented").getAsBoolean() : false;
                lDiscussion.commentsAllowed = !jMainObject.has("commentsAllowed") || jMainObject.getAsJsonPrimitive("commentsAllowed").getAsBoolean();
                lDiscussionListWrapper.serverDiscussions.add(lDiscussion);
            }
        } catch (Exception e) {
            // The description comes from the current thread name and the exception; nothing is
            // rethrown to the caller.
            mTracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(mContext, null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
            // Any partly filled wrapper is discarded; null is the only failure signal.
            lDiscussionListWrapper = null;
        }
        return lDiscussionListWrapper;
    }

    /**
     * Collects DiscussionResponse objects into discussion.serverComments. pDiscussionId is copied
     * into each comment's parentId, because the payload is never read for it. Unlike the
     * discussion parser, the single-object mode also requires id, userName and body.
     */
    public DiscussionCommentListWrapper parseDiscussionCommentJsonResponse(String jsonResponse,
                                                                           String pDiscussionId) {
        DiscussionCommentListWrapper lDiscussionCommentListWrapper;
        try {
            lDiscussionCommentListWrapper = new DiscussionCommentListWrapper();
            JsonObject jMainObject = mJsonParser.parse(jsonResponse).getAsJsonObject();
            if(jMainObject.has("results")) {
                JsonArray jResults = jMainObject.getAsJsonArray("results");
                for (int i = 0; i < jResults.size(); i++) {
                    JsonObject jObject = (JsonObject) jResults.get(i);
                    DiscussionResponse lDiscussionComment = new DiscussionResponse();
                    // id, userName and body are required; a missing one throws and the whole
                    // response becomes null.
                    lDiscussionComment.id = jObject.getAsJsonPrimitive("id").getAsString();
                    lDiscussionComment.parentId = pDiscussionId;
                    // A missing userId becomes an empty string, not null, while a missing
                    // parentCommentId stays null.
                    lDiscussionComment.userId = jObject.has("userId") ? jObject.getAsJsonPrimitive("userId").getAsString() : "";
                    lDiscussionComment.userName = jObject.getAsJsonPrimitive("userName").getAsString();
                    lDiscussionComment.parentCommentId = jObject.has("parentCommentId") ? jObject.getAsJsonPrimitive("parentCommentId").getAsString() : null;
                    lDiscussionComment.body = jObject.getAsJsonPrimitive("body").getAsString();
                    try {
                        SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        lDiscussionComment.date = jObject.has("created") ? lFormatter.parse(jObject.getAsJsonPrimitive("created").getAsString()) : null;
                    } catch (Exception e) {
                        SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        lDiscussionComment.date = jObject.has("created") ? lFormatter.parse(jObject.getAsJsonPrimitive("created").getAsString()) : null;
                    }
                    lDiscussionComment.upVotes = jObject.has("upVotes") ? jObject.getAsJsonPrimitive("upVotes").getAsInt() : 0;
                    lDiscussionComment.downVotes = jObject.has("downVotes") ? jObject.getAsJsonPrimitive("downVotes").getAsInt() : 0;
                    // Missing keys give votingAllowed true, userHasVoted false and userVote 0.
                    lDiscussionComment.votingAllowed = !jObject.has("votingAllowed") || jObject.getAsJsonPrimitive("votingAllowed").getAsBoolean();
                    lDiscussionComment.userHasVoted = jObject.has("userHasVoted") && jObject.getAsJsonPrimitive("userHasVoted").getAsBoolean();
                    lDiscussionComment.userVote = jObject.has("userVote") ? jObject.getAsJsonPrimitive("userVote").getAsInt() : 0;
                    lDiscussionCommentListWrapper.discussion.serverComments.add(lDiscussionComment);
                }
            }
            else {
                // Without "results", the top-level object is read as a single comment. A reply
                // with neither "results" nor "id" therefore yields null, not an empty wrapper.
                DiscussionResponse lDiscussionComment = new DiscussionResponse();
                lDiscussionComment.id = jMainObject.getAsJsonPrimitive("id").getAsString();
                lDiscussionComment.parentId = pDiscussionId;
                lDiscussionComment.userId = jMainObject.has("userId") ? jMainObject.getAsJsonPrimitive("userId").getAsString() : "";
                lDiscussionComment.userName = jMainObject.getAsJsonPrimitive("userName").getAsString();
                lDiscussionComment.parentCommentId = jMainObject.has("parentCommentId") ? jMainObject.getAsJsonPrimitive("parentCommentId").getAsString() : null;
                lDiscussionComment.body = jMainObject.getAsJsonPrimitive("body").getAsString();
                try {
                    SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    lDiscussionComment.date = jMainObject.has("created") ? lFormatter.parse(jMainObject.getAsJsonPrimitive("created").getAsString()) : null;
                } catch (Exception e) {
                    SimpleDateFormat lFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    lFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    lDiscussionComment.date = jMainObject.has("created") ? lFormatter.parse(jMainObject.getAsJsonPrimitive("created").getAsString()) : null;
                }
                lDiscussionComment.upVotes = jMainObject.has("upVotes") ? jMainObject.getAsJsonPrimitive("upVotes").getAsInt() : 0;
                lDiscussionComment.downVotes = jMainObject.has("downVotes") ? jMainObject.getAsJsonPrimitive("downVotes").getAsInt() : 0;
                lDiscussionComment.votingAllowed = !jMainObject.has("votingAllowed") || jMainObject.getAsJsonPrimitive("votingAllowed").getAsBoolean();
                lDiscussionComment.userHasVoted = jMainObject.has("userHasVoted") && jMainObject.getAsJsonPrimitive("userHasVoted").getAsBoolean();
                lDiscussionComment.userVote = jMainObject.has("userVote") ? jMainObject.getAsJsonPrimitive("userVote").getAsInt() : 0;
                lDiscussionCommentListWrapper.discussion.serverComments.add(lDiscussionComment);
            }
            // Read after either branch, so single-comment replies also get page, moreAvailable and
            // total, defaulting to 0, false and 0.
            lDiscussionCommentListWrapper.pageServer = jMainObject.has("page") ? jMainObject.getAsJsonPrimitive("page").getAsInt() : 0;
            lDiscussionCommentListWrapper.moreAvailableServer = jMainObject.has("moreAvailable") && jMainObject.getAsJsonPrimitive("moreAvailable").getAsBoolean();
            lDiscussionCommentListWrapper.total = jMainObject.has("total") ? jMainObject.getAsJsonPrimitive("total").getAsInt() : 0;
        } catch (Exception e) {
            // Reports the failure the same way as the discussion parser: a non-fatal hit with the
            // thread name and exception.
            mTracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(mContext, null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
            // Partial comment lists are dropped; callers get null.
            lDiscussionCommentListWrapper = null;
        }
        return lDiscussionCommentListWrapper;
    }
}
