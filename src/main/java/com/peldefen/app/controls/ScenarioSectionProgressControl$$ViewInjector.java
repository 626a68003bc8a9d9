package com.peldefen.app.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

/**
 * Injector for {@link ScenarioSectionProgressControl}.
 * @generated
 */
public class ScenarioSectionProgressControl$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ScenarioSectionProgressControl target, Object source) {
     View view;
     
      view = finder.findRequiredView(source, R.id.section_progress_result, "field 'mProgressResult'");
      target.mProgressResult = (TextView) view;
      view = finder.findRequiredView(source, R.id.section_progress_section, "field 'mProgressSection'");
      target.mProgressSection = (TextView) view;
      view = finder.findRequiredView(source, R.id.section_progress_arc, "field 'mArcView'");
      target.mArcView = (ScenarioSectionProgressArcView) view;
  }

  public static void reset(ScenarioSectionProgressControl target) {
    target.mProgressResult = null;
    target.mProgressSection = null;
    target.mArcView = null;
  }
}
