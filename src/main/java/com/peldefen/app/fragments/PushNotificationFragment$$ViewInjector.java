/*
 * Binds the close-button image and the message text view of a PushNotificationFragment from its
 * popup layout, and reset sets both fields to null.
 */
package com.peldefen.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class PushNotificationFragment$$ViewInjector {
  /**
   * If an id is missing from source, findRequiredView fails and names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.PushNotificationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_black_close, "field 'mCloseButton'");
    target.mCloseButton = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.notification_text, "field 'mNotificationText'");
    target.mNotificationText = (android.widget.TextView) view;
  }

  public static void reset(com.peldefen.app.fragments.PushNotificationFragment target) {
    target.mCloseButton = null;
    target.mNotificationText = null;
  }
}
