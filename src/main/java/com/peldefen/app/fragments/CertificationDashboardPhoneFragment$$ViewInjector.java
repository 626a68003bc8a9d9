/*
 * Binds the five views of CertificationDashboardPhoneFragment's dashboard layout to the fragment's
 * fields and later clears them. inject looks up each id in source through the finder, casts the
 * found view to the field's type and assigns it. reset nulls the same five fields so that the
 * fragment no longer holds references to views that are gone.
 */
package com.peldefen.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.peldefen.app.controls.FontTextView;

public class CertificationDashboardPhoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.CertificationDashboardPhoneFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is used
    // only to describe which binding failed.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.certification_error_layout, "field 'mCertificationErrorLayout'");
    target.mCertificationErrorLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.certification_list, "field 'mCertificationList'");
    target.mCertificationList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.return_home_button, "field 'mReturnHomeButton'");
    target.mReturnHomeButton = (Button) view;
    view = finder.findRequiredView(source, R.id.certification_not_found_message, "field 'mCertificationNotFoundMessage'");
    target.mCertificationNotFoundMessage = (FontTextView) view;
  }

  /**
   * Touches only the fields that inject sets, so it can run whether or not inject has run before.
   */
  public static void reset(com.peldefen.app.fragments.CertificationDashboardPhoneFragment target) {
    target.mProgressBar = null;
    target.mCertificationErrorLayout = null;
    target.mCertificationList = null;
    target.mReturnHomeButton = null;
    target.mCertificationNotFoundMessage = null;
  }
}
