/*
 * Binds the pager and its circle indicator from the inflated layout into the fragment's fields,
 * throwing through findRequiredView when either id is missing; reset clears both.
 */
package com.peldefen.app.fragments.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * A Butter Knife injector
 * for {@link com.peldefen.app.fragments.home.ViewPagerFragment}.
 */
public class ViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewPagerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.titles, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
  }

  /**
   * Clearing both fields lets the fragment drop its views once they are destroyed.
   */
  public static void reset(ViewPagerFragment target) {
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
