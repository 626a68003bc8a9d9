/*
 * Side-menu entry for logging out. It returns the LOGOUT type and loads its icon and label from
 * resources via the injected context.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class LogoutNavigationItem extends NavigationItem
{

  @Inject
  public LogoutNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.logout_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.logout);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.LOGOUT;
  }
}
