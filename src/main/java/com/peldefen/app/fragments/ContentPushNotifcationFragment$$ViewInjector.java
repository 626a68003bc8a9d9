/*
 * Binds the fragment's views, found in a source through ButterKnife's Finder, into its fields, and
 * makes the answer button's click call loadContentFragment. reset clears the view fields again.
 * findRequiredView throws when an id is absent, and the string argument names the field or method
 * in that error.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ContentPushNotifcationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContentPushNotifcationFragment target, Object source) {
    View view;
    // The cast is unchecked at compile time, so a layout whose view with this id has a different
    // class fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.content_notification_close, "field 'mContentCloseIcon'");
    target.mContentCloseIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content_notification_title, "field 'mContentNotificationTitle'");
    target.mContentNotificationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_notification_text, "field 'mContentNotificationText'");
    target.mContentNotificationText = (TextView) view;
    // No field keeps this button; only its listener is installed, which is why reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.content_notification_answer_button, "method 'loadContentFragment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.loadContentFragment();
        }
      });
  }

  /**
   * Only the three view references are nulled; the click listener stays attached to the button
   * view.
   */
  public static void reset(ContentPushNotifcationFragment target) {
    target.mContentCloseIcon = null;
    target.mContentNotificationTitle = null;
    target.mContentNotificationText = null;
  }
}
