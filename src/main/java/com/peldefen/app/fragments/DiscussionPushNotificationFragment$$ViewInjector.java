/*
 * Connects the fragment's view fields and its answer-button click to the inflated layout. inject
 * looks up each view by id and assigns it to the matching field. It then routes clicks on the
 * answer button to loadDiscussionFragment. reset clears the stored view fields.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class DiscussionPushNotificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscussionPushNotificationFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that error message.
    view = finder.findRequiredView(source, R.id.discussion_notification_title, "field 'mDiscussionNotificationTitle'");
    target.mDiscussionNotificationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.discussion_notification_text, "field 'mDiscussionNotificationText'");
    target.mDiscussionNotificationText = (TextView) view;
    view = finder.findRequiredView(source, R.id.discussion_notification_icon, "field 'mDiscussionNotificationIcon'");
    target.mDiscussionNotificationIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.discussion_notification_close, "field 'mDiscussionCloseIcon'");
    target.mDiscussionCloseIcon = (ImageView) view;
    // The answer button is looked up only to attach its listener and is not stored in any field,
    // so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.discussion_notification_answer_button, "method 'loadDiscussionFragment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loadDiscussionFragment();
        }
      });
  }

  /**
   * Nulls only the four view fields that inject assigned.
   */
  public static void reset(DiscussionPushNotificationFragment target) {
    target.mDiscussionNotificationTitle = null;
    target.mDiscussionNotificationText = null;
    target.mDiscussionNotificationIcon = null;
    target.mDiscussionCloseIcon = null;
  }
}
