/*
 * Side-menu entry for the home screen, annotated @Singleton so the graph shares one instance. Its
 * icon and label come from resources via the injected context.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomeNavigationItem extends NavigationItem
{

  @Inject
  public HomeNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.home_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.home);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.HOME;
  }
}
