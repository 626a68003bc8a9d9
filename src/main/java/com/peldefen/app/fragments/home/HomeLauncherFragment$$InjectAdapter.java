/*
 * Supplies HomeLauncherFragment instances to the Dagger object graph and fills their injected
 * fields. attach requests one binding per injected field and the members binding of
 * GroupHomeFragment, and getDependencies reports them all as members dependencies. get calls the
 * no-argument constructor and then injectMembers, which copies each binding's value into the
 * matching field and finally injects the superclass members. The binding fields stay null until
 * attach has run, so get and injectMembers depend on it having been called.
 */
package com.peldefen.app.fragments.home;

import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.fragments.LauncherFragmentFactory;
import com.peldefen.app.scenario.ScenarioManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeLauncherFragment$$InjectAdapter extends Binding<HomeLauncherFragment> implements Provider<HomeLauncherFragment>, MembersInjector<HomeLauncherFragment> {
  private Binding<LauncherFragmentFactory> mLauncherScreenBuilder;
  private Binding<LauncherManager> mLauncherManager;
  private Binding<ScreenDimensionHelper> mScreenDimensionHelper;
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<Bus> mBus;
  private Binding<GroupHomeFragment> supertype;

  public HomeLauncherFragment$$InjectAdapter() {
    // The third argument is false, so this binding is not a singleton and each call to get builds
    // a new fragment.
    super("com.peldefen.app.fragments.home.HomeLauncherFragment", "members/com.peldefen.app.fragments.home.HomeLauncherFragment", false, HomeLauncherFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", HomeLauncherFragment.class, getClass().getClassLoader());
    mLauncherManager = (Binding<LauncherManager>) linker.requestBinding("com.peldefen.app.launcher.LauncherManager", HomeLauncherFragment.class, getClass().getClassLoader());
    mScreenDimensionHelper = (Binding<ScreenDimensionHelper>) linker.requestBinding("com.peldefen.app.launcher.ScreenDimensionHelper", HomeLauncherFragment.class, getClass().getClassLoader());
    mLauncherScreenBuilder = (Binding<LauncherFragmentFactory>) linker.requestBinding("com.peldefen.app.launcher.fragments.LauncherFragmentFactory", HomeLauncherFragment.class, getClass().getClassLoader());
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", HomeLauncherFragment.class, getClass().getClassLoader());
    // The superclass members key is requested with mustHaveInjections false, so it resolves even
    // when nothing above this class needs injecting.
    supertype = (Binding<GroupHomeFragment>) linker.requestBinding("members/com.peldefen.app.fragments.home.GroupHomeFragment", HomeLauncherFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five dependencies are field injections, so they go into the members set and getBindings
    // is left empty.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLauncherManager);
    injectMembersBindings.add(mScreenDimensionHelper);
    injectMembersBindings.add(mLauncherScreenBuilder);
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeLauncherFragment get() {
    // A fragment returned from get already has all of its fields injected.
    HomeLauncherFragment result = new HomeLauncherFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeLauncherFragment object) {
    object.mBus = mBus.get();
    object.mLauncherManager = mLauncherManager.get();
    object.mScreenDimensionHelper = mScreenDimensionHelper.get();
    object.mLauncherScreenBuilder = mLauncherScreenBuilder.get();
    object.mScenarioManager = mScenarioManager.get();
    // This class's fields are assigned before the superclass's members are injected.
    supertype.injectMembers(object);
  }
}
