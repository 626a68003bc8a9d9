/*
 * Binds the views of DiscussionFragment's layout to its fields for ButterKnife. inject looks up
 * each of fourteen views by id in the source object, which is a view or an activity depending on
 * the Finder. It then casts each view to the type of its field. findRequiredView fails when an id
 * is absent, and the string argument names the field in that error. reset sets the same fourteen
 * fields back to null, so the fragment holds no references to a view tree that has gone.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.peldefen.app.controls.DiscussionViewPager;

public class DiscussionFragment$$ViewInjector {
  /**
   * The casts throw ClassCastException if the view with an id in the layout is not of the field's
   * type. The lookups stop at the first missing id, which leaves the fields after it unset.
   */
  public static void inject(ButterKnife.Finder finder, final DiscussionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_discussion, "field 'mViewPager'");
    target.mViewPager = (DiscussionViewPager) view;
    view = finder.findRequiredView(source, R.id.button_most_recent, "field 'mButtonRecent'");
    target.mButtonRecent = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_most_popular, "field 'mButtonPopular'");
    target.mButtonPopular = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_all_discussions, "field 'mButtonAllDiscussions'");
    target.mButtonAllDiscussions = (Button) view;
    view = finder.findRequiredView(source, R.id.discussion_editText, "field 'mCommentEditText'");
    target.mCommentEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.button_post_discussion, "field 'mButtonPostComment'");
    target.mButtonPostComment = (Button) view;
    view = finder.findRequiredView(source, R.id.textview_discussion_title, "field 'mDiscussionTitle'");
    target.mDiscussionTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_discussion_desc, "field 'mDiscussionDesc'");
    target.mDiscussionDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.discussion_icon, "field 'mDiscussionIcon'");
    target.mDiscussionIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.discussions_text_group, "field 'mDiscussionsTextGroup'");
    target.mDiscussionsTextGroup = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.discussion_info_message, "field 'mDiscussionInfoMessage'");
    target.mDiscussionInfoMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_discussion_topic, "field 'mDiscussionTopic'");
    target.mDiscussionTopic = (RelativeLayout) view;
    // The cast requires the view with this id to be a TextView.
    view = finder.findRequiredView(source, R.id.layout_discussion_comments, "field 'mDiscussionComments'");
    target.mDiscussionComments = (TextView) view;
    view = finder.findRequiredView(source, R.id.discussion_toggle_buttons, "field 'mDiscussionToggleButtons'");
    target.mDiscussionToggleButtons = (LinearLayout) view;
  }

  /**
   * reset must list exactly the fields that inject sets; a field left out would keep its old view
   * after the view tree is destroyed.
   */
  public static void reset(DiscussionFragment target) {
    target.mViewPager = null;
    target.mButtonRecent = null;
    target.mButtonPopular = null;
    target.mButtonAllDiscussions = null;
    target.mCommentEditText = null;
    target.mButtonPostComment = null;
    target.mDiscussionTitle = null;
    target.mDiscussionDesc = null;
    target.mDiscussionIcon = null;
    target.mDiscussionsTextGroup = null;
    target.mDiscussionInfoMessage = null;
    target.mDiscussionTopic = null;
    target.mDiscussionComments = null;
    target.mDiscussionToggleButtons = null;
  }
}
