/*
 * Side-menu entry for certifications. It reads its icon and label from resources through the
 * context injected into NavigationItem, and it reports the CERTIFICATIONS type.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class CertificationNavigationItem extends NavigationItem
{

  @Inject
  public CertificationNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.certification_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.certifications);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.CERTIFICATIONS;
  }

}
