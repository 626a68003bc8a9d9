/*
 * Presents a discussion's comments in an ExpandableListView, with top-level comments as groups and
 * their replies as children, and handles up-voting from each row. The list is the newest or the
 * popular map, chosen at construction. In reply mode, set by setIsReply, the list narrows to a
 * single group, the chosen comment, with its replies. A thumb click marks the comment as loading
 * and starts a VoteTask, which posts the vote in the background, parses the returned comment and
 * copies its vote state back onto the row's model object. The shared VoteObservable is signalled
 * when a vote starts and ends, and the observer registered here redraws the list when told a vote
 * completed.
 */
package com.peldefen.app.controls;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldefen.app.Constants;
import com.peldefen.app.R;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.azure.MobileServiceResponseParser;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.models.DiscussionCommentListWrapper;
import com.peldefen.app.models.DiscussionResponse;
import com.peldefen.app.sync.VoteObservable;
import com.peldefen.app.utils.NetworkUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class DiscussionAdapter extends BaseExpandableListAdapter {
    private final DiscussionCommentListWrapper mDiscussionCommentListWrapper;
    private final boolean mMostRecent;
    private final Context mContext;
    private final DbManager mDbManager;
    /**
     * Passed in rather than created here; this adapter both signals on it and listens to it.
     */
    VoteObservable mVoteObservable;
    AnalyticsManager mAnalyticsManager;
    private final MobileServiceResponseParser mResponseParser;
    NetworkUtil mNetworkUtil;
    DiscussionFragment mFragment;
    /**
     * The comment whose replies are shown while mIsReply is true; the reply-mode branches read its
     * id, so it must be set whenever reply mode is on.
     */
    DiscussionResponse mCurrentComment;
    boolean mIsReply;

    /**
     * Switches between the full comment list and one comment with its replies, then redraws; the
     * count and item methods read both fields together.
     */
    public void setIsReply(boolean isReply, DiscussionResponse currentComment) {
        mIsReply = isReply;
        mCurrentComment = currentComment;
        getBaseAdapter().notifyDataSetChanged();
    }

    public DiscussionAdapter(Context context, DiscussionCommentListWrapper discussionCommentListWrapper, boolean mostRecent,
                             DbManager dbManager, MobileServiceResponseParser responseParser, VoteObservable voteObservable,
                             AnalyticsManager analyticsManager, NetworkUtil networkUtil, DiscussionFragment fragment) {
        mDiscussionCommentListWrapper = discussionCommentListWrapper;
        mMostRecent = mostRecent;
        mContext = context;
        mDbManager = dbManager;
        mResponseParser = responseParser;
        mVoteObservable = voteObservable;
        mAnalyticsManager = analyticsManager;
        mNetworkUtil = networkUtil;
        mFragment = fragment;
        // Redraws only when notified with the string vote_completed; data must be non-null, since
        // equals is called on it.
        mVoteObservable.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                if(data.equals("vote_completed"))
                    getBaseAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getGroupCount() {
        // Reply mode always has exactly one group: the current comment.
        return mIsReply ? 1 : (mMostRecent ? mDiscussionCommentListWrapper.discussion.newestComments.size() : mDiscussionCommentListWrapper.discussion.popularComments.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(mIsReply) {
            // Replies are keyed by the id of their parent comment, and a comment with no entry has
            // zero children.
            return mDiscussionCommentListWrapper.discussion.replyComments.containsKey(mCurrentComment.id) ? mDiscussionCommentListWrapper.discussion.replyComments.get(mCurrentComment.id).size() : 0;
        }
        else {
            DiscussionResponse current;
            // Group position indexes the chosen map's values in iteration order, the same order
            // getGroup and getGroupView use.
            if(mMostRecent)
                current = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.newestComments.values().toArray()[groupPosition];
            else
                current = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.popularComments.values().toArray()[groupPosition];
            return mDiscussionCommentListWrapper.discussion.replyComments.containsKey(current.id) ? mDiscussionCommentListWrapper.discussion.replyComments.get(current.id).size() : 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mIsReply ? mCurrentComment : (mMostRecent ? mDiscussionCommentListWrapper.discussion.newestComments.values().toArray()[groupPosition] : mDiscussionCommentListWrapper.discussion.popularComments.values().toArray()[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(mIsReply) {
            // There is no key check here, because getChildrenCount reports zero children when the
            // key is missing, so the list asks for no child then.
            return mDiscussionCommentListWrapper.discussion.replyComments.get(mCurrentComment.id).toArray()[childPosition];
        }
        else {
            DiscussionResponse current;
            if(mMostRecent)
                current = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.newestComments.values().toArray()[groupPosition];
            else
                current = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.popularComments.values().toArray()[groupPosition];
            // Returns null for a group with no replies.
            return mDiscussionCommentListWrapper.discussion.replyComments.containsKey(current.id) ? mDiscussionCommentListWrapper.discussion.replyComments.get(current.id).toArray()[childPosition] : null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        final DiscussionResponse comment;
        if(mIsReply)
            comment = mCurrentComment;
        else if(mMostRecent)
            comment = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.newestComments.values().toArray()[position];
        else
            comment = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.popularComments.values().toArray()[position];
        ViewHolder viewHolder;
        if(convertView == null) {
            // With a null parent, the XML root's layout params are not applied; the divider colour
            // is set only here, once per inflated row.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.list_item_discussion, null, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.replyDividerLine.setBackgroundColor(mContext.getResources().getColor(R.color.dark_divider_gray));
            viewHolder.replyDividerLine.requestLayout();
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set both ways on every bind because a recycled row may last have been
        // shown in the other mode.
        if(mIsReply) {
            viewHolder.replyDividerLine.setVisibility(View.GONE);
            viewHolder.replyButtonLayout.setVisibility(View.GONE);
            viewHolder.voteDivider.setVisibility(View.GONE);
        }
        else {
            viewHolder.replyDividerLine.setVisibility(View.VISIBLE);
            viewHolder.replyButtonLayout.setVisibility(View.VISIBLE);
            viewHolder.voteDivider.setVisibility(View.VISIBLE);
        }
        // Binding fills the text and vote controls; the expandGroup call that follows keeps every
        // group open so replies always show, and it assumes the parent is an ExpandableListView.
        bindViewHolder(position, viewHolder, comment);
        ((ExpandableListView) parent).expandGroup(position);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        if(convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_discussion, null);

        }
        // A new holder is built on each call by looking the views up again, since child rows are
        // not tagged.
        ViewHolder discussionViewHolder = new ViewHolder(convertView);
        // Replies get a larger left padding to indent them under their parent; top, right and
        // bottom use the normal item padding.
        discussionViewHolder.discussionLayout.setPadding((int)mContext.getResources().getDimension(R.dimen.list_item_discussion_reply_paddingLeft), (int)mContext.getResources().getDimension(R.dimen.list_item_dicussion_paddingTop),
                    (int)mContext.getResources().getDimension(R.dimen.list_item_dicussion_paddingRight), (int)mContext.getResources().getDimension(R.dimen.list_item_dicussion_paddingBottom));
        // Replies show no reply button and no vote divider.
        discussionViewHolder.replyButtonLayout.setVisibility(View.GONE);
        discussionViewHolder.voteDivider.setVisibility(View.GONE);
        // childPosition becomes the vote task's index, which onPostExecute uses to find the reply
        // in its parent's reply list.
        bindViewHolder(childPosition, discussionViewHolder, (DiscussionResponse)getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the views of one list_item_discussion row, used for both comments and replies.
     */
    public static class ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public final TextView contentView;
        public final TextView numVotesView;
        public final ImageButton thumbUpView;
        public final TextView voteText;
        public final TextView votingProgressText;
        public final View voteDivider;
        public final LinearLayout replyButtonLayout;
        public final View replyDividerLine;
        public final RelativeLayout discussionLayout;

        public ViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.list_item_textview_title);
            dateView = (TextView) rootView.findViewById(R.id.list_item_textview_date);
            contentView = (TextView) rootView.findViewById(R.id.list_item_discussion_content);
            numVotesView = (TextView) rootView.findViewById(R.id.textview_discussion_num_votes);
            thumbUpView = (ImageButton) rootView.findViewById(R.id.discussion_upvote);
            voteText = (TextView) rootView.findViewById(R.id.discussion_text_vote);
            votingProgressText = (TextView) rootView.findViewById(R.id.discussion_voting_progress_text);
            voteDivider = rootView.findViewById(R.id.vote_divider_line);
            replyButtonLayout = (LinearLayout) rootView.findViewById(R.id.reply_button_layout);
            replyDividerLine = rootView.findViewById(R.id.reply_divider_line);
            discussionLayout = (RelativeLayout) rootView.findViewById(R.id.discussion_layout);
        }
    }
    /**
     * Reads the whole body as UTF-8, joining lines with newlines, and parses it as a comment list;
     * the first server comment is the updated comment, and null means the body held none.
     */
    private DiscussionResponse parseVoteHttpResponse(HttpResponse response) throws IOException {
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String inputStr;
        while ((inputStr = streamReader.readLine()) != null)
            builder.append(inputStr).append("\n");

        DiscussionCommentListWrapper wrapper = mResponseParser.parseDiscussionCommentJsonResponse(builder.toString(), null);
       return wrapper.discussion.serverComments.size() > 0 ? wrapper.discussion.serverComments.get(0) : null;
    }
    private String getVoteTotal(DiscussionResponse comment) {
        // Shows net votes: 7 up and 2 down gives 5, formatted by discussion_num_votes_text.
        return mContext.getString(R.string.discussion_num_votes_text, comment.upVotes - comment.downVotes);
    }
    private void bindViewHolder(final int position, final ViewHolder viewHolder, final DiscussionResponse comment) {
        // While a vote is in flight, the thumb and vote text are swapped for progress text.
        if(comment.isLoading) {
            viewHolder.thumbUpView.setVisibility(View.GONE);
            viewHolder.voteText.setVisibility(View.GONE);
            viewHolder.votingProgressText.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.thumbUpView.setVisibility(View.VISIBLE);
            viewHolder.voteText.setVisibility(View.VISIBLE);
            viewHolder.votingProgressText.setVisibility(View.GONE);
        }
        // A positive userVote means the user has already voted, shown by the grey thumb; while
        // loading, neither branch runs, so the icon keeps its earlier image.
        if(comment.userVote > 0 && !comment.isLoading) {
            viewHolder.thumbUpView.setImageResource(R.drawable.thumbs_up_grey);
        }
        else if(comment.userVote <= 0 && !comment.isLoading) {
            // Users cannot vote on their own comments: when a non-empty comment userId matches the
            // stored authentication's userId, the voting controls are hidden. A stored
            // authentication must exist here.
            if(comment.userId.length() > 0 && mDbManager.getExistingAuthentication().userId.equals(comment.userId)) {
                viewHolder.thumbUpView.setVisibility(View.GONE);
                viewHolder.voteText.setVisibility(View.GONE);
            }
            else {
                viewHolder.thumbUpView.setImageResource(R.drawable.thumbs_up);
            }
        }
        // Listeners are replaced on every bind because a recycled row would otherwise act on the
        // comment it showed before.
        viewHolder.thumbUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks loading before the task starts and redraws at once, so the progress text
                // replaces the thumb until onPostExecute clears the flag.
                comment.isLoading = true;
                VoteTask voteTask = new VoteTask();
                // Passes the model object itself along with its index, so onPostExecute can find
                // the list entry again.
                voteTask.execute(comment, position);
                notifyDataSetChanged();
            }
        });
        viewHolder.replyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the comment to the fragment's changeToReply, then hides this row's reply
                // button and vote divider immediately.
                mFragment.changeToReply(comment);
                viewHolder.replyButtonLayout.setVisibility(View.GONE);
                viewHolder.voteDivider.setVisibility(View.GONE);
            }
        });
        viewHolder.titleView.setText(comment.userName);
        viewHolder.dateView.setText(new SimpleDateFormat("MMM dd").format(comment.date));
        viewHolder.contentView.setText(comment.body);
        viewHolder.numVotesView.setText(getVoteTotal(comment));
    }
    /**
     * Lets anonymous inner classes reach this adapter, where a plain this would refer to the inner
     * object.
     */
    private BaseExpandableListAdapter getBaseAdapter() {
        return this;
    }
    /**
     * Runs one vote request per click; it takes a comment and its list index and returns a wrapper
     * holding the updated comment, or null on failure.
     */
    class VoteTask extends AsyncTask<Object, Void, VoteTask.VoteResultWrapper> {
        @Override
        protected VoteResultWrapper doInBackground(Object... params) {
            // Signals the shared observable that a vote started, from the background thread.
            mVoteObservable.voteCast();
            DiscussionResponse comment = (DiscussionResponse)params[0];
            Integer currentIndex = (Integer)params[1];
            // an existing vote is withdrawn, otherwise an up vote is cast
            int action = comment.userVote > 0 ? 0 : 1;
            HttpClient client = new DefaultHttpClient();
            // The path names the discussion by parentId and the comment by id; direction is 0 to
            // withdraw and 1 to up-vote, so a comment with userVote 1 sends direction 0.
            String uri = String.format("%s/api/discussions/%s/comments/%s/vote?direction=%d", Constants.SERVICE_URL, comment.parentId, comment.id, action);
            HttpPost post = new HttpPost(uri);
            // Sends the stored authentication token in the X-ZUMO-AUTH header.
            post.addHeader("X-ZUMO-AUTH", mDbManager.getExistingAuthentication().authenticationToken);
            VoteResultWrapper resultWrapper = new VoteResultWrapper();
            // The index and original comment are kept even if the request fails, so onPostExecute
            // can still find the row and clear its loading flag.
            resultWrapper.currentIndex = currentIndex;
            resultWrapper.originalComment = comment;
            resultWrapper.userName = String.format("%s %s", mDbManager.getExistingAuthentication().firstName, mDbManager.getExistingAuthentication().lastName);
            try {
                HttpResponse response = client.execute(post);
                // Any status other than 200 leaves comment null, which onPostExecute treats as a
                // failure.
                if(response.getStatusLine().getStatusCode() == 200) {
                    comment = parseVoteHttpResponse(response);
                    resultWrapper.comment = comment;
                }
            }
            catch (IOException ex) {
                // The error is only logged; the null comment in the result reports it to the UI.
                Log.e(getClass().getSimpleName(), String.valueOf(ex.getMessage()));
            }
            finally {
                // Shuts the client's connections down whether the request succeeded or threw.
                client.getConnectionManager().shutdown();
            }
            return resultWrapper;
        }

        @Override
        protected void onPostExecute(VoteResultWrapper result) {
            // A non-null comment means the server accepted the vote; the returned userVote chooses
            // between a vote event and an undo event for analytics.
            if(result.comment != null) {
                if(result.comment.userVote > 0)
                    mAnalyticsManager.sendVoteEvent(mDiscussionCommentListWrapper.discussion, result.userName, result.comment.body);
                else
                    mAnalyticsManager.sendVoteUndoEvent(mDiscussionCommentListWrapper.discussion, result.userName, result.comment.body);
                DiscussionResponse resultComment;
                // Top-level comments are found by group index, and in reply mode getGroup returns
                // the current comment whatever the index; replies are found by their index in the
                // parent's reply list.
                if (result.comment.parentCommentId == null)
                    resultComment = (DiscussionResponse)getBaseAdapter().getGroup(result.currentIndex);
                else
                    resultComment = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.replyComments.get(result.comment.parentCommentId).toArray()[result.currentIndex];
                if(resultComment != null) {
                    // Copies the server's counts onto the list's own model object so the redraw
                    // shows the new total.
                    resultComment.downVotes = result.comment.downVotes;
                    resultComment.upVotes = result.comment.upVotes;
                    DiscussionResponse highestCommentReference;
                    if (resultComment.parentCommentId == null)
                        highestCommentReference = (DiscussionResponse)getGroup(result.currentIndex);
                    else
                        highestCommentReference = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.replyComments.get(resultComment.parentCommentId).toArray()[result.currentIndex];
                    // Clearing loading and storing the returned userVote restore the thumb: grey
                    // after a vote, active after a withdrawal.
                    highestCommentReference.isLoading = false;
                    highestCommentReference.userVote = result.comment.userVote;
                }
            }
            else {
                // On failure, the message depends on connectivity: offline gets vote_offline, and
                // anything else gets vote_error.
                if(!mNetworkUtil.hasInternetConnection())
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.vote_offline), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.vote_error), Toast.LENGTH_SHORT).show();

                DiscussionResponse resultComment;
                // The original comment locates the row here, since no updated comment came back.
                if (result.originalComment.parentCommentId == null)
                    resultComment = (DiscussionResponse)getGroup(result.currentIndex);
                else
                    resultComment = (DiscussionResponse)mDiscussionCommentListWrapper.discussion.replyComments.get(result.originalComment.parentCommentId).toArray()[result.currentIndex];
                if(resultComment != null) {
                    resultComment.isLoading = false;
                }
            }
            // Runs on both success and failure; the observer registered in the constructor redraws
            // the list on vote_completed.
            mVoteObservable.voteCompleted();
        }
        /**
         * Carries the task's result to the UI thread: the parsed comment, or null on failure, plus
         * the index, original comment and user name needed afterwards.
         */
        class VoteResultWrapper {
            DiscussionResponse comment;
            DiscussionResponse originalComment;
            int currentIndex;
            String userName;
        }
    }
}
