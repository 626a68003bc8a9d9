/*
 * Non-expandable side-menu entry for discussions. Unlike its siblings, it fetches the label
 * through Context.getString directly, which resolves the same kind of string resource.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class DiscussionNavigationItem extends NavigationItem
{

  @Inject
  public DiscussionNavigationItem ()
  {

  }


  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.discussion_btn_bkg);
  }


  @Override
  public String getText ()
  {
    return mContext.getString(R.string.discussions_navigation_item);
  }

  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.DISCUSSIONS;
  }
}
