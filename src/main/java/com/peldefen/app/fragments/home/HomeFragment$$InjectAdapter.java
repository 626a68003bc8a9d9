/*
 * Supplies HomeFragment instances to the Dagger object graph and fills their injected fields.
 * attach runs first and asks the Linker for one binding per injected field, plus the members
 * binding of GroupHomeFragment. getDependencies then reports those bindings so the graph can link
 * and validate them. get builds a fragment and calls injectMembers, which reads each binding and
 * assigns the fragment's package-visible fields before passing the object to the superclass
 * binding. The binding fields stay null until attach has run, so get and injectMembers depend on
 * it having been called.
 */
package com.peldefen.app.fragments.home;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.ActivityFragmentManager;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements Provider<HomeFragment>, MembersInjector<HomeFragment> {
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<AndroidDevice> mDevice;
  private Binding<IContentReader> mReader;
  private Binding<DbManager> mDbManager;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<GroupConfigManager> mGroupConfigManager;
  private Binding<GroupHomeFragment> supertype;

  public HomeFragment$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching the @Singleton annotation on
    // HomeFragment, so the graph keeps one fragment instance; the second key is the one used for
    // members-only injection.
    super("com.peldefen.app.fragments.home.HomeFragment", "members/com.peldefen.app.fragments.home.HomeFragment", true, HomeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", HomeFragment.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", HomeFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", HomeFragment.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", HomeFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", HomeFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", HomeFragment.class, getClass().getClassLoader());
    mGroupConfigManager = (Binding<GroupConfigManager>) linker.requestBinding("com.peldefen.app.config.GroupConfigManager", HomeFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key with mustHaveInjections false, so the request
    // still resolves when GroupHomeFragment and its parents have nothing to inject.
    supertype = (Binding<GroupHomeFragment>) linker.requestBinding("members/com.peldefen.app.fragments.home.GroupHomeFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set because each is written into a field; getBindings
    // stays empty since the constructor takes no arguments.
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mGroupConfigManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    // The no-argument constructor runs first and injection follows, so a fragment returned from
    // get already has every field set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeFragment object) {
    object.mScenarioManager = mScenarioManager.get();
    object.mDevice = mDevice.get();
    object.mReader = mReader.get();
    object.mDbManager = mDbManager.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    object.mAnalytics = mAnalytics.get();
    object.mGroupConfigManager = mGroupConfigManager.get();
    // This class's own fields are assigned before the superclass's members are injected.
    supertype.injectMembers(object);
  }
}
