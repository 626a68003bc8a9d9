/*
 * Feeds a ListView with discussions, taking either the newest or the popular ones from the shared
 * wrapper, as chosen at construction. Each row shows a type icon, a prefixed title, the body, the
 * creation date and a comment count. The row's views are cached in a holder stored as the row's
 * tag. A discussion with an empty id is drawn as a blank placeholder view instead of a row.
 */
package com.peldefen.app.controls;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.models.Discussion;
import com.peldefen.app.models.DiscussionListWrapper;

import java.text.SimpleDateFormat;

public class AllDiscussionAdapter extends BaseAdapter {
    /**
     * Held by reference, and its maps are read on every call, so counts and rows follow its
     * current contents.
     */
    private final DiscussionListWrapper mDiscussionListWrapper;
    private final Context mContext;
    /**
     * True selects newestDiscussions and false selects popularDiscussions; every list method
     * branches on it the same way.
     */
    private final boolean mMostRecent;
    /**
     * Holder of the row most recently bound by getView, used only within that call.
     */
    ViewHolder mViewHolder;

    public AllDiscussionAdapter(Context context, DiscussionListWrapper discussionListWrapper, boolean mostRecent) {
        mDiscussionListWrapper = discussionListWrapper;
        mContext = context;
        mMostRecent = mostRecent;
    }

    @Override
    public int getCount() {
        return mMostRecent ? mDiscussionListWrapper.newestDiscussions.size() : mDiscussionListWrapper.popularDiscussions.size();
    }

    @Override
    public Object getItem(int position) {
        // Position indexes the map's values in the map's iteration order, so that order decides
        // row order; the array is rebuilt on each call.
        return mMostRecent ? mDiscussionListWrapper.newestDiscussions.values().toArray()[position] : mDiscussionListWrapper.popularDiscussions.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag check matters because placeholder rows from the else branch below are plain
        // Views with no holder, so a recycled placeholder is replaced by a fresh inflation rather
        // than cast.
        if(convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            // The context must be an Activity for this cast to succeed; passing the parent with
            // attach false gives the row the list's layout params without adding it.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.list_item_all_discussions, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        Discussion disc;
        if(mMostRecent) {
            disc = (Discussion) mDiscussionListWrapper.newestDiscussions.values().toArray()[position];
        }
        else {
            disc = (Discussion) mDiscussionListWrapper.popularDiscussions.values().toArray()[position];
        }
        // Discussions without an id get no row content.
        if(!TextUtils.isEmpty(disc.id)) {
            mViewHolder.contentView.setText(disc.body);
            // The pattern MMM dd turns a date in early March into text such as Mar 05, in the
            // default locale; year and time are dropped.
            mViewHolder.dateView.setText(new SimpleDateFormat("MMM dd").format(disc.dateCreated));
            // A numComments of 3 shows 3 comments; the word is not made singular for 1.
            mViewHolder.commentsView.setText(String.format("%d comments", disc.numComments));

            // Each type picks an icon and a title prefix string; GENERAL and any other value share
            // the bubble icon and the plain discussion prefix.
            switch (disc.type){
                case GENERAL:
                    mViewHolder.typeImage.setImageResource(R.drawable.discussion_bubble);
                    mViewHolder.titleView.setText(mContext.getResources().getString(R.string.discussion_prefix) + disc.title);
                    break;
                case QUESTION:
                    mViewHolder.typeImage.setImageResource(R.drawable.discussion_question);
                    mViewHolder.titleView.setText(mContext.getResources().getString(R.string.discussion_question_prefix) + disc.title);
                    break;
                case TIP:
                    mViewHolder.typeImage.setImageResource(R.drawable.discussion_tips);
                    mViewHolder.titleView.setText(mContext.getResources().getString(R.string.discussion_tip_prefix) + disc.title);
                    break;
                default:
                    mViewHolder.typeImage.setImageResource(R.drawable.discussion_bubble);
                    mViewHolder.titleView.setText(mContext.getResources().getString(R.string.discussion_prefix) + disc.title);
                    break;
            }
        }
        else {
            // A bare View has no tag, so if the list hands it back for reuse, the check at the top
            // inflates a real row.
            convertView = new View(mContext);
        }
        return convertView;
    }

    /**
     * Looks up the row's views once per inflation, so rebinding a recycled row skips findViewById.
     */
    static class ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public final TextView contentView;
        public final TextView commentsView;
        public final ImageView typeImage;

        public ViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.list_item_all_textview_title);
            dateView = (TextView) rootView.findViewById(R.id.list_item_all_discussion_date);
            contentView = (TextView) rootView.findViewById(R.id.list_item_all_discussion_content);
            commentsView = (TextView) rootView.findViewById(R.id.list_item_all_discussion_comment_text);
            typeImage = (ImageView) rootView.findViewById(R.id.list_item_all_discussion_type_icon);
        }
    }
}
