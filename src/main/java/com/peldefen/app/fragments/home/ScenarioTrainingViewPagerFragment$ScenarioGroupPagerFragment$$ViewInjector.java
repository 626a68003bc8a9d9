/*
 * ButterKnife binder for ScenarioGroupPagerFragment: inject finds the required scenario_item_root
 * view in source and stores it as the target's tile container, failing if the id is absent, and
 * reset sets that field back to null.
 */
package com.peldefen.app.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ScenarioTrainingViewPagerFragment$ScenarioGroupPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scenario_item_root, "field 'scenarioItemRoot'");
    target.scenarioItemRoot = (android.widget.LinearLayout) view;
  }

  public static void reset(com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment target) {
    target.scenarioItemRoot = null;
  }
}
