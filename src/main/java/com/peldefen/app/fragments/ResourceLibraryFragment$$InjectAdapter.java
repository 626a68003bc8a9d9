/*
 * Creates and fills ResourceLibraryFragment instances for a Dagger 1 object graph. attach asks the
 * Linker for one binding per injected field, plus the members binding of BaseFragment.
 * getDependencies reports all of them as member-injection dependencies. get builds a fragment with
 * the no-arg constructor and passes it to injectMembers, which sets each field from its binding
 * and then hands the object to the BaseFragment binding. attach has to run before get or
 * injectMembers, because every binding field stays null until then.
 */
package com.peldefen.app.fragments;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.sync.NetworkConnectivityObservable;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as the provider, the members injector and the binding for ResourceLibraryFragment. Its
 * fields hold the bindings that attach resolves.
 */
public final class ResourceLibraryFragment$$InjectAdapter extends Binding<ResourceLibraryFragment> implements Provider<ResourceLibraryFragment>, MembersInjector<ResourceLibraryFragment> {
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<DbManager> mDbManager;
  private Binding<Context> mContext;
  private Binding<AnalyticsManager> mAnalyticsManager;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;
  private Binding<NetworkUtil> mNetworkUtil;
  private Binding<GroupConfigManager> mGroupConfigManager;
  private Binding<NetworkConnectivityObservable> mNetworkObservable;
  private Binding<ImageLoader> mImageLoader;
  /**
   * Members binding of the superclass, so fields that BaseFragment declares get injected as well.
   */
  private Binding<BaseFragment> supertype;

  public ResourceLibraryFragment$$InjectAdapter() {
    // The two keys are the provide key and the "members/" key for ResourceLibraryFragment. false
    // makes it a non-singleton binding, so each get yields a new fragment. The class is given as
    // the object that requires these bindings.
    super("com.peldefen.app.fragments.ResourceLibraryFragment", "members/com.peldefen.app.fragments.ResourceLibraryFragment", false, ResourceLibraryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every field binding is requested by its fully qualified type name and recorded as required
    // by ResourceLibraryFragment.
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ResourceLibraryFragment.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", ResourceLibraryFragment.class, getClass().getClassLoader());
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", ResourceLibraryFragment.class, getClass().getClassLoader());
    mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", ResourceLibraryFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", ResourceLibraryFragment.class, getClass().getClassLoader());
    mNetworkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.peldefen.app.utils.NetworkUtil", ResourceLibraryFragment.class, getClass().getClassLoader());
    mGroupConfigManager = (Binding<GroupConfigManager>) linker.requestBinding("com.peldefen.app.config.GroupConfigManager", ResourceLibraryFragment.class, getClass().getClassLoader());
    mNetworkObservable = (Binding<NetworkConnectivityObservable>) linker.requestBinding("com.peldefen.app.sync.NetworkConnectivityObservable", ResourceLibraryFragment.class, getClass().getClassLoader());
    mImageLoader = (Binding<ImageLoader>) linker.requestBinding("com.android.volley.toolbox.ImageLoader", ResourceLibraryFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks for BaseFragment's members injector rather than a provider. false
    // lets BaseFragment have no injectable members, and true marks the request as a library
    // binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ResourceLibraryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The fragment has no constructor arguments, so every binding goes into injectMembersBindings
    // and getBindings stays empty.
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mAnalyticsManager);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(mNetworkUtil);
    injectMembersBindings.add(mGroupConfigManager);
    injectMembersBindings.add(mNetworkObservable);
    injectMembersBindings.add(mImageLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ResourceLibraryFragment get() {
    // Calls the no-arg constructor and then fills the fields, so the object returned is fully
    // injected.
    ResourceLibraryFragment result = new ResourceLibraryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ResourceLibraryFragment object) {
    object.mAndroidDevice = mAndroidDevice.get();
    object.mDbManager = mDbManager.get();
    object.mContext = mContext.get();
    object.mAnalyticsManager = mAnalyticsManager.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    object.mNetworkUtil = mNetworkUtil.get();
    object.mGroupConfigManager = mGroupConfigManager.get();
    object.mNetworkObservable = mNetworkObservable.get();
    object.mImageLoader = mImageLoader.get();
    // Runs after this class's own fields are assigned, so BaseFragment's fields are filled last.
    supertype.injectMembers(object);
  }
}
