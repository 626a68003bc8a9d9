/*
 * Binds three views of an AllDiscussionsFragment by resource id and clears them again; inject has
 * to run before the fragment touches these fields, and reset after its view is gone.
 */
package com.peldefen.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class AllDiscussionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.AllDiscussionsFragment target, Object source) {
    View view;
    // The quoted text names the target field, so a missing view can be traced to the field that
    // needed it.
    view = finder.findRequiredView(source, R.id.viewPager_all_discussions, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.button_most_recent_all_discussions, "field 'mButtonRecent'");
    target.mButtonRecent = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_most_popular_all_discussions, "field 'mButtonPopular'");
    target.mButtonPopular = (ToggleButton) view;
  }

  /**
   * Nulling the fields drops the fragment's references to views of a layout that is no longer
   * shown.
   */
  public static void reset(com.peldefen.app.fragments.AllDiscussionsFragment target) {
    target.mViewPager = null;
    target.mButtonRecent = null;
    target.mButtonPopular = null;
  }
}
