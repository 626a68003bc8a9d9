/*
 * Dagger binding that creates ScenarioGroupPagerFragment pages and fills their injected fields.
 * attach resolves bindings for DbManager, IContentReader, ScenarioManager and the BaseFragment
 * members through the linker. getDependencies reports those four to the graph, and get or
 * injectMembers assume attach has already run. injectMembers sets the three own fields before
 * handing the object to the superclass binding.
 */
package com.peldefen.app.fragments.home;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.scenario.ScenarioManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides and injects {@link ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment}.
 */
public final class ScenarioTrainingViewPagerFragment$ScenarioGroupPagerFragment$$InjectAdapter extends Binding<ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment> implements Provider<ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment>, MembersInjector<ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment> {
  /**
   * Each of these holds a linked binding and stays null until attach runs, so injecting before
   * linking fails with a null dereference.
   */
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<IContentReader> mReader;
  private Binding<DbManager> mDbManager;
  private Binding<BaseFragment> supertype;

  public ScenarioTrainingViewPagerFragment$ScenarioGroupPagerFragment$$InjectAdapter() {
    // The nested class is keyed by its binary name with the dollar sign, which is the name the
    // linker looks up; false means a new page fragment is built on each get call.
    super("com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment$ScenarioGroupPagerFragment", "members/com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment$ScenarioGroupPagerFragment", false, ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class, getClass().getClassLoader());
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class, getClass().getClassLoader());
    // The members/ prefix requests field injection of BaseFragment rather than a provided
    // BaseFragment object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the set of dependencies
   * required to perform injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only injectMembersBindings is filled; nothing goes in getBindings because the page is built
    // with a no-argument constructor.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment get() {
    ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment result = new ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment();
    // Each call returns a fresh, fully injected page, and this adapter keeps no reference to it.
    injectMembers(result);
    return result;
  }

  /**
   * Injects this binding's dependencies, as linked in {@link #attach(Linker)}.
   */
  @Override
  public void injectMembers(ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment object) {
    object.mDbManager = mDbManager.get();
    object.mReader = mReader.get();
    object.mScenarioManager = mScenarioManager.get();
    supertype.injectMembers(object);
  }
}
