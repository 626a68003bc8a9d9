package com.peldefen.app.fragments.scenario;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injection for fields in a class and its superclass.
 * Note that this binding doesn't have a reference to it's superclass but creates
 * a instance of it's superclass binding type and adds that to the requiredSet parameter
 * of getDependancies. Then at injectMembers time we call supertype.injectMembers(object).
 * This allows full superclass injection supertype classes do not require a JIT binding.
 */
public final class ScenarioFragment$$InjectAdapter extends Binding<ScenarioFragment> implements Provider<ScenarioFragment>, MembersInjector<ScenarioFragment> {
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<ScenarioPlayer> mScenarioPlayer;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<IContentReader> mReader;
  private Binding<AndroidDevice> mDevice;
  private Binding<ScenarioAnimations> mScenarioAnimations;
  private Binding<BaseFragment> supertype;

  public ScenarioFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members. false means not a
    // singleton, so each get() builds a new fragment.
    super("com.peldefen.app.fragments.scenario.ScenarioFragment", "members/com.peldefen.app.fragments.scenario.ScenarioFragment", false, ScenarioFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mScenarioManager = (Binding<ScenarioManager>)linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ScenarioFragment.class, getClass().getClassLoader());
    mScenarioPlayer = (Binding<ScenarioPlayer>)linker.requestBinding("com.peldefen.app.scenario.ScenarioPlayer", ScenarioFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>)linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", ScenarioFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>)linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", ScenarioFragment.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>)linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ScenarioFragment.class, getClass().getClassLoader());
    mScenarioAnimations = (Binding<ScenarioAnimations>)linker.requestBinding("com.peldefen.app.fragments.scenario.ScenarioAnimations", ScenarioFragment.class, getClass().getClassLoader());
    // The flags allow BaseFragment to have no injectable members of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ScenarioFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members-injection dependency; the fragment itself is built with its
    // no-arg constructor.
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mScenarioPlayer);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mScenarioAnimations);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScenarioFragment get() {
    ScenarioFragment result = new ScenarioFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScenarioFragment object) {
    // The subclass fields are set first, then BaseFragment's fields through supertype.
    object.mScenarioManager = mScenarioManager.get();
    object.mScenarioPlayer = mScenarioPlayer.get();
    object.mAnalytics = mAnalytics.get();
    object.mReader = mReader.get();
    object.mDevice = mDevice.get();
    object.mScenarioAnimations = mScenarioAnimations.get();
    supertype.injectMembers(object);
  }

}
