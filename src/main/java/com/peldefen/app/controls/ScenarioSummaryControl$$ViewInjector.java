package com.peldefen.app.controls;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

/**
 * Injector for {@link ScenarioSummaryControl}.
 * @generated
 */
public class ScenarioSummaryControl$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ScenarioSummaryControl target, Object source) {
     View view;

      view = finder.findRequiredView(source, R.id.intro_progress, "field 'mIntroControl'");
      target.mIntroControl = (ScenarioSectionProgressControl) view;
      view = finder.findRequiredView(source, R.id.features_progress, "field 'mFeaturesControl'");
      target.mFeaturesControl = (ScenarioSectionProgressControl) view;
      view = finder.findRequiredView(source, R.id.close_progress, "field 'mCloseControl'");
      target.mCloseControl = (ScenarioSectionProgressControl) view;
      view = finder.findRequiredView(source, R.id.intro_tip, "field 'mIntroTip'");
      target.mIntroTip = (ScenarioSectionTipControl) view;
      view = finder.findRequiredView(source, R.id.features_tip, "field 'mFeaturesTip'");
      target.mFeaturesTip = (ScenarioSectionTipControl) view;
      view = finder.findRequiredView(source, R.id.close_tip, "field 'mCloseTip'");
      target.mCloseTip = (ScenarioSectionTipControl) view;
  }

  public static void reset(ScenarioSummaryControl target) {
    target.mIntroControl = null;
    target.mFeaturesControl = null;
    target.mCloseControl = null;
    target.mIntroTip = null;
    target.mFeaturesTip = null;
    target.mCloseTip = null;
  }
}
