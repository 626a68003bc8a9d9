/*
 * Binds the notification layout's views to NotificationFragment's view fields for ButterKnife, and
 * clears those references again on reset.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class NotificationFragment$$ViewInjector {
  /**
   * Each lookup fails, with the quoted field name in its message, when the id is absent from
   * source. Each cast fails if the view found has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.NotificationFragment target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'mTitle'");
    target.mTitle = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.textViewCount, "field 'mNotificationCount'");
    target.mNotificationCount = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.listViewNotifications, "field 'mNotificationList'");
    target.mNotificationList = (ListView) view;
    
    view = finder.findRequiredView(source, R.id.buttonClearNotifications, "field 'mClearNotifications'");
    target.mClearNotifications = (Button) view;
    
    view = finder.findRequiredView(source, R.id.textViewEmptyNotification, "field 'mEmptyNotification'");
    target.mEmptyNotification = (TextView) view;
  }
  
  /**
   * Drops every view reference so the fragment holds no views once its view hierarchy is gone.
   */
  public static void reset(com.peldefen.app.fragments.NotificationFragment target) {
    target.mTitle = null;
    target.mNotificationCount = null;
    target.mNotificationList = null;
    target.mClearNotifications = null;
    target.mEmptyNotification = null;
  }
}
