/*
 * Side-menu entry for notifications. It returns the NOTIFICATIONS type and loads its icon and
 * label from resources through the injected context.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class NotificationNavigationItem extends NavigationItem
{

  @Inject
  public NotificationNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.notification_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.nav_notification);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.NOTIFICATIONS;
  }
}
