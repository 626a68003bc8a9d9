/*
 * Binds the header view and the module list of CertificationListView by id.
 */
package com.peldefen.app.fragments.certification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class CertificationListView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.peldefen.app.fragments.certification.CertificationListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.certification_header, "field 'header'");
    target.header = (CertificationHeaderView) view;
    view = finder.findRequiredView(source, R.id.certification_modules, "field 'modules'");
    target.modules = (RecyclerView) view;
  }

  /**
   * Nulls both bound fields.
   */
  public static void reset(com.peldefen.app.fragments.certification.CertificationListView target) {
    target.header = null;
    target.modules = null;
  }
}
