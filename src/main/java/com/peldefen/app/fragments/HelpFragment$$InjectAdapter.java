/*
 * Lets the Dagger object graph build a HelpFragment, setting its AnalyticsManager field and then
 * the inherited BaseFragment fields. attach must run before get or injectMembers.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HelpFragment$$InjectAdapter extends Binding<HelpFragment> implements Provider<HelpFragment>, MembersInjector<HelpFragment> {
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<BaseFragment> supertype;

  public HelpFragment$$InjectAdapter() {
    super("com.peldefen.app.fragments.HelpFragment", "members/com.peldefen.app.fragments.HelpFragment", false, HelpFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", HelpFragment.class, getClass().getClassLoader());
    // The "members/" key injects BaseFragment's fields into an existing object rather than
    // constructing one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", HelpFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are members-injection dependencies; get needs no constructor arguments.
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HelpFragment get() {
    HelpFragment result = new HelpFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HelpFragment object) {
    object.mAnalytics = mAnalytics.get();
    // The inherited fields are injected after mAnalytics.
    supertype.injectMembers(object);
  }
}
