/*
 * Binds the header, course pager and page indicator of a single certification row to
 * CertificationViewHolder and clears them again. inject looks up each id within the row view and
 * casts it, and reset sets the three fields back to null.
 */
package com.peldefen.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.peldefen.app.fragments.certification.CertificationHeaderView;
import com.viewpagerindicator.CirclePageIndicator;

public class CertificationDashboardPhoneFragment$CertificationViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.CertificationDashboardPhoneFragment.CertificationViewHolder target, Object source) {
    View view;
    // Each lookup fails if the inflated row layout lacks the id, so the row layout must contain
    // all three views.
    view = finder.findRequiredView(source, R.id.certification_header, "field 'header'");
    target.header = (CertificationHeaderView) view;
    view = finder.findRequiredView(source, R.id.modules_viewpager, "field 'modulePager'");
    target.modulePager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.modules_indicator, "field 'modulesIndicator'");
    target.modulesIndicator = (CirclePageIndicator) view;
  }

  public static void reset(com.peldefen.app.fragments.CertificationDashboardPhoneFragment.CertificationViewHolder target) {
    target.header = null;
    target.modulePager = null;
    target.modulesIndicator = null;
  }
}
