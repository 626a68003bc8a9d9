/*
 * Binds the fragment's two list views and its loading spinner from an inflated layout, and clears
 * those references again in reset.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class DiscussionResponsesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscussionResponsesFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing; the cast
    // assumes the layout declares this view type.
    view = finder.findRequiredView(source, R.id.listview_discussion, "field 'mListViewDiscussion'");
    target.mListViewDiscussion = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.listview_alldiscussion, "field 'mListViewDiscussions'");
    target.mListViewDiscussions = (ListView) view;
    view = finder.findRequiredView(source, R.id.discussion_responses_loading, "field 'mLoadingSpinner'");
    target.mLoadingSpinner = (ProgressBar) view;
  }

  /**
   * Undoes inject by nulling all three view references.
   */
  public static void reset(DiscussionResponsesFragment target) {
    target.mListViewDiscussion = null;
    target.mListViewDiscussions = null;
    target.mLoadingSpinner = null;
  }
}
