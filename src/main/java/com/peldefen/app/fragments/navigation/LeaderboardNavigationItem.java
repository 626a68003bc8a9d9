/*
 * Side-menu entry for the leaderboard. It returns the LEADER_BOARD type and reads its icon and
 * label from resources through the context injected into the base class.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class LeaderboardNavigationItem extends NavigationItem
{

  @Inject
  public LeaderboardNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.leaderboard_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.leader_board);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.LEADER_BOARD;
  }

}
