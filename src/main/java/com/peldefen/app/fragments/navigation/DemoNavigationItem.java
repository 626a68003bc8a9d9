/*
 * Expandable side-menu entry for product demos, whose child row shows one image per demo. Icon,
 * label and expand arrow come from resources via the inherited context. buildChildMenuItems asks
 * the injected ScenarioManager for the demos and the injected IContentReader for each demo's
 * side-bar image, so both fields must be injected before it runs.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.xml.elements.ModuleElement;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DemoNavigationItem extends NavigationItem
{

  @Inject
  ScenarioManager mScenarioManager;

  @Inject
  IContentReader mReader;



  @Inject
  public DemoNavigationItem ()
  {

  }



  @Override
  public Drawable getIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.product_btn_bkg);
  }



  @Override
  public String getText ()
  {
    return mContext.getResources ().getString (R.string.product_demos);
  }



  @Override
  public NavigationItemType getType ()
  {
    return NavigationItemType.PRODUCT_DEMO;
  }



  @Override
  public Drawable getExpandIcon ()
  {
    return mContext.getResources ().getDrawable (R.drawable.side_menu_expand);
  }



  @Override
  public void buildChildMenuItems (ArrayList <ArrayList> aChildMenuData)
  {
    ArrayList <Drawable> product = new ArrayList <Drawable> ();
    // Appends exactly one inner list. With three demos it holds three bitmaps, and with a non-null
    // but empty result it stays empty.
    Iterable <ModuleElement> demos = mScenarioManager.getAllDemos ();
    if (demos != null)
    {
      for (ModuleElement aDemo : demos)
      {
        // Each image is read from the demo's own directory through an internal read option, with
        // 100 and 20 passed on unchanged, and is wrapped in a BitmapDrawable tied to the app
        // resources.
        product.add (new BitmapDrawable (mContext.getResources (),
                                         mReader.readImage (aDemo.SideBarImage,
                                                            ReadOptions.createInternal (aDemo.getDirPath ()),
                                                            100,
                                                            20)));
      }
    }
    else
    {
      // When getAllDemos returns null, the list gets one fixed drawable from resources instead.
      product.add (mContext.getResources ().getDrawable (R.drawable.product2));
    }

    aChildMenuData.add (product);



  }
}
