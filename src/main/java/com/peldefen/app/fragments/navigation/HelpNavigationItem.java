/*
 * Expandable side-menu entry for help. Besides its icon, label and HELP type, it supplies the
 * shared expand arrow and a child row built from bundled resources.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class HelpNavigationItem extends NavigationItem
{

  @Inject
  public HelpNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.help_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.contact);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.HELP;
  }



  @Override
  public Drawable getExpandIcon ()
  {
    // Returning a non-null icon here, as DemoNavigationItem also does, overrides the base class
    // default of null.
    return mContext.getResources ().getDrawable (R.drawable.side_menu_expand);
  }



  @Override
  public void buildChildMenuItems (ArrayList <ArrayList> aChildMenuData)
  {
    // Appends one inner list holding one fixed drawable, independent of any app state.
    ArrayList <Drawable> help = new ArrayList <Drawable> ();
    help.add (mContext.getResources ().getDrawable (R.drawable.product1));
    aChildMenuData.add (help);
  }

}
