/*
 * Binds the views of CertificationDashboardTabletFragment by id and clears them again. inject
 * looks up each id in the given source through the ButterKnife Finder and casts the view to the
 * field's type. reset sets the same seven fields back to null, so the fragment stops holding its
 * views. inject must run after the layout exists and before the fragment touches these fields.
 */
package com.peldefen.app.fragments.scenario;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.peldefen.app.controls.FontTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class CertificationDashboardTabletFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.certification_error_layout, "field 'mCertificationErrorLayout'");
    target.mCertificationErrorLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.certification_indicator_frame, "field 'pageIndicatorFrame'");
    // The indicator frame is kept as a plain View, so no cast is made.
    target.pageIndicatorFrame = view;
    view = finder.findRequiredView(source, R.id.certifications_viewpager, "field 'certificationsViewPager'");
    target.certificationsViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.certification_indicator, "field 'pageIndicator'");
    target.pageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.certification_not_found_message, "field 'mCertificationNotFoundMessage'");
    target.mCertificationNotFoundMessage = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.return_home_button, "field 'mReturnHomeButton'");
    target.mReturnHomeButton = (Button) view;
  }

  public static void reset(com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment target) {
    target.mProgressBar = null;
    target.mCertificationErrorLayout = null;
    target.pageIndicatorFrame = null;
    target.certificationsViewPager = null;
    target.pageIndicator = null;
    target.mCertificationNotFoundMessage = null;
    target.mReturnHomeButton = null;
  }
}
