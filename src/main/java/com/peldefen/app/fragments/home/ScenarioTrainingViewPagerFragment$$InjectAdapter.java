/*
 * Dagger binding that creates ScenarioTrainingViewPagerFragment instances and fills their injected
 * fields. The linker calls attach first, which resolves bindings for ScenarioManager,
 * GroupConfigManager and the BaseFragment members, and getDependencies then reports those same
 * three bindings. get and injectMembers rely on these bindings being set, so they only work after
 * attach.
 */
package com.peldefen.app.fragments.home;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.scenario.ScenarioManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides and injects {@link ScenarioTrainingViewPagerFragment}.
 */
public final class ScenarioTrainingViewPagerFragment$$InjectAdapter extends Binding<ScenarioTrainingViewPagerFragment> implements Provider<ScenarioTrainingViewPagerFragment>, MembersInjector<ScenarioTrainingViewPagerFragment> {
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<GroupConfigManager> mGroupConfigManager;
  private Binding<BaseFragment> supertype;

  public ScenarioTrainingViewPagerFragment$$InjectAdapter() {
    // Registers the fragment's provide key and its members key; the false flag marks the binding
    // as not a singleton, so each get call builds a new fragment.
    super("com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment", "members/com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment", false, ScenarioTrainingViewPagerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ScenarioTrainingViewPagerFragment.class, getClass().getClassLoader());
    mGroupConfigManager = (Binding<GroupConfigManager>) linker.requestBinding("com.peldefen.app.config.GroupConfigManager", ScenarioTrainingViewPagerFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field injection rather than for a provided
    // BaseFragment instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ScenarioTrainingViewPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the set of dependencies
   * required to perform injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings and getBindings stays empty, because the fragment
    // is built with its no-argument constructor and needs nothing for construction.
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mGroupConfigManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public ScenarioTrainingViewPagerFragment get() {
    ScenarioTrainingViewPagerFragment result = new ScenarioTrainingViewPagerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects this binding's dependencies, as linked in {@link #attach(Linker)}.
   */
  @Override
  public void injectMembers(ScenarioTrainingViewPagerFragment object) {
    object.mScenarioManager = mScenarioManager.get();
    object.mGroupConfigManager = mGroupConfigManager.get();
    // Superclass fields are injected after this class's own two fields, through the binding linked
    // under the members key.
    supertype.injectMembers(object);
  }
}
