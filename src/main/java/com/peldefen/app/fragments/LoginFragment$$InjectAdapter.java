/*
 * Supplies LoginFragment instances and fills their @Inject fields for a Dagger object graph.
 * attach must run first: it asks the Linker for one binding per injected field plus a members
 * binding for BaseFragment, and until then every field here is null. getDependencies reports those
 * same bindings so the graph can check for cycles. get builds a fragment with its no-argument
 * constructor and passes it to injectMembers. injectMembers copies each binding's value into the
 * matching field, then lets the BaseFragment binding fill the inherited ones.
 */
package com.peldefen.app.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.peldefen.app.fragments.LoginFragment} injections.
 * Note that this binding lists members of base classes, including base classes that don't
 * themselves have any injected members.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements Provider<LoginFragment>, MembersInjector<LoginFragment> {
  private Binding<com.peldefen.app.database.DbManager> mDbManager;
  private Binding<com.zenvelio.common.locale.LocaleManager> mLocaleManager;
  private Binding<com.peldefen.app.utils.DirectoryManager> mDirectoryManager;
  private Binding<com.peldefen.app.utils.NetworkUtil> mNetworkUtil;
  private Binding<com.peldefen.app.analytics.AnalyticsManager> mAnalytics;
  private Binding<com.peldefen.app.fragments.ActivityFragmentManager> mActivityFragmentManager;
  private Binding<com.peldefen.app.azure.SamsungMobileServicesClient> mClient;
  private Binding<com.peldefen.app.sync.BackgroundSyncManager> mBackgroundSyncManager;
  private Binding<com.peldefen.app.database.DbManager> mDb;
  private Binding<com.squareup.otto.Bus> mBus;
  /**
   * Members-only binding for BaseFragment, used to inject the fields the fragment inherits.
   */
  private Binding<com.peldefen.app.activities.BaseFragment> supertype;

  public LoginFragment$$InjectAdapter() {
    // The first key names the provided type and the second its members injection; true marks the
    // binding as singleton, in line with the @Singleton on LoginFragment.
    super("com.peldefen.app.fragments.LoginFragment", "members/com.peldefen.app.fragments.LoginFragment", true, LoginFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mDbManager = (Binding<com.peldefen.app.database.DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", LoginFragment.class, getClass().getClassLoader());
    mLocaleManager = (Binding<com.zenvelio.common.locale.LocaleManager>)linker.requestBinding("com.zenvelio.common.locale.LocaleManager", LoginFragment.class, getClass().getClassLoader());
    mDirectoryManager = (Binding<com.peldefen.app.utils.DirectoryManager>)linker.requestBinding("com.peldefen.app.utils.DirectoryManager", LoginFragment.class, getClass().getClassLoader());
    mNetworkUtil = (Binding<com.peldefen.app.utils.NetworkUtil>)linker.requestBinding("com.peldefen.app.utils.NetworkUtil", LoginFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<com.peldefen.app.analytics.AnalyticsManager>)linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", LoginFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<com.peldefen.app.fragments.ActivityFragmentManager>)linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", LoginFragment.class, getClass().getClassLoader());
    mClient = (Binding<com.peldefen.app.azure.SamsungMobileServicesClient>)linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", LoginFragment.class, getClass().getClassLoader());
    mBackgroundSyncManager = (Binding<com.peldefen.app.sync.BackgroundSyncManager>)linker.requestBinding("com.peldefen.app.sync.BackgroundSyncManager", LoginFragment.class, getClass().getClassLoader());
    // Requests the same key as mDbManager, so mDb and mDbManager are filled from one binding.
    mDb = (Binding<com.peldefen.app.database.DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", LoginFragment.class, getClass().getClassLoader());
    mBus = (Binding<com.squareup.otto.Bus>)linker.requestBinding("com.squareup.otto.Bus", LoginFragment.class, getClass().getClassLoader());
    // The false flag lets BaseFragment have no injected members of its own, as the class comment
    // allows, without failing the link.
    supertype = (Binding<com.peldefen.app.activities.BaseFragment>)linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment's constructor takes no arguments.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mLocaleManager);
    injectMembersBindings.add(mDirectoryManager);
    injectMembersBindings.add(mNetworkUtil);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mBackgroundSyncManager);
    injectMembersBindings.add(mDb);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the fragment and injects it before returning, so callers never receive it with its
   * injected fields still null.
   */
  @Override public LoginFragment get() {
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginFragment object) {
    object.mDbManager = mDbManager.get();
    object.mLocaleManager = mLocaleManager.get();
    object.mDirectoryManager = mDirectoryManager.get();
    object.mNetworkUtil = mNetworkUtil.get();
    object.mAnalytics = mAnalytics.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    object.mClient = mClient.get();
    object.mBackgroundSyncManager = mBackgroundSyncManager.get();
    object.mDb = mDb.get();
    object.mBus = mBus.get();
    // Runs after this class's own fields are set, so the inherited fields are filled last.
    supertype.injectMembers(object);
  }

}
