/*
 * Binds the fragment's four view fields to views found by id under source through the Butter Knife
 * finder. reset sets the same fields back to null.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class AllDiscussionsInternalFragment$$ViewInjector
{

    public AllDiscussionsInternalFragment$$ViewInjector()
    {
    }

    /**
     * findRequiredView fails when an id is absent from source. Its string names the field for that
     * failure message. Each cast assumes the layout declares the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, AllDiscussionsInternalFragment target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.listview_alldiscussion, "field 'mListViewDiscussions'");
        target.mListViewDiscussions = (ListView)view;
        view = finder.findRequiredView(source, R.id.listview_discussion, "field 'mExpandableListViewDiscussions'");
        target.mExpandableListViewDiscussions = (ExpandableListView)view;
        view = finder.findRequiredView(source, R.id.discussions_info_message, "field 'mDiscussionsInfoMessage'");
        target.mDiscussionsInfoMessage = (TextView)view;
        view = finder.findRequiredView(source, R.id.discussion_responses_loading, "field 'mLoadingSpinner'");
        target.mLoadingSpinner = (ProgressBar)view;
    }

    /**
     * Clears the view references so the fragment holds no views once they are released.
     */
    public static void reset(AllDiscussionsInternalFragment target)
    {
        target.mListViewDiscussions = null;
        target.mExpandableListViewDiscussions = null;
        target.mDiscussionsInfoMessage = null;
        target.mLoadingSpinner = null;
    }
}
