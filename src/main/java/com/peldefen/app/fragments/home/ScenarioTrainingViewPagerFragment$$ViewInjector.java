/*
 * ButterKnife binder for ScenarioTrainingViewPagerFragment: inject looks up the pager, page
 * indicator and certification container in source and casts each onto the target's field, and
 * reset clears those fields again.
 */
package com.peldefen.app.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ScenarioTrainingViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.viewpager_scenarios, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.titles, "field 'mIndicator'");
    target.mIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.certification_container, "field 'mCertificationContainer'");
    target.mCertificationContainer = (android.widget.FrameLayout) view;
  }

  public static void reset(com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment target) {
    target.mViewPager = null;
    target.mIndicator = null;
    target.mCertificationContainer = null;
  }
}
