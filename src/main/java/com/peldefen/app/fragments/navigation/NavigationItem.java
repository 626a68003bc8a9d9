/*
 * Base of every side-menu entry. Subclasses supply type, icon and label, reading resources through
 * the context that Dagger injects into mContext.
 */
package com.peldefen.app.fragments.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.peldefen.app.fragments.NavigationDrawerFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class NavigationItem
{
  @Inject
  Context mContext;

  public abstract NavigationItemType getType ();

  public abstract Drawable getIcon ();

  public abstract String getText ();

  private NavigationDrawerFragment navigationDrawerFragment;



  public Drawable getExpandIcon ()
  {
    return null;
  }



  /**
   * Adds an empty inner list, so an item without children still appends one entry.
   */
  public void buildChildMenuItems (ArrayList <ArrayList> aChildMenuData)
  {
    aChildMenuData.add (new ArrayList ());
  }
}
