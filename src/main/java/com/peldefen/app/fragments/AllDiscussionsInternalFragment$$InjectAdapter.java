/*
 * Provides and injects AllDiscussionsInternalFragment for Dagger. attach resolves bindings by key
 * for the four service fields and for BaseFragment's members. getDependencies reports those
 * bindings to the graph. get builds a fresh fragment and passes it to injectMembers. attach must
 * run before get or injectMembers, because the binding fields stay null until then.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.sync.NetworkConnectivityObservable;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Factory class used by Dagger to inject values into @Inject annotated fields.
 * 
 */
public final class AllDiscussionsInternalFragment$$InjectAdapter extends Binding<AllDiscussionsInternalFragment> implements Provider<AllDiscussionsInternalFragment>, MembersInjector<AllDiscussionsInternalFragment> {
  private Binding<DbManager> mDbManager;
  private Binding<DiscussionManager> mDiscussionManager;
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<NetworkConnectivityObservable> mNetworkObservable;
  private Binding<BaseFragment> baseFragmentBinding;

  public AllDiscussionsInternalFragment$$InjectAdapter() {
    // The provide key lets the graph construct this fragment, and the members key lets it inject
    // an existing instance. The false singleton flag makes every get call create a new fragment.
    super("com.peldefen.app.fragments.AllDiscussionsInternalFragment", "members/com.peldefen.app.fragments.AllDiscussionsInternalFragment", false, AllDiscussionsInternalFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", AllDiscussionsInternalFragment.class, getClass().getClassLoader());
    mDiscussionManager = (Binding<DiscussionManager>) linker.requestBinding("com.peldefen.app.azure.DiscussionManager", AllDiscussionsInternalFragment.class, getClass().getClassLoader());
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", AllDiscussionsInternalFragment.class, getClass().getClassLoader());
    mNetworkObservable = (Binding<NetworkConnectivityObservable>) linker.requestBinding("com.peldefen.app.sync.NetworkConnectivityObservable", AllDiscussionsInternalFragment.class, getClass().getClassLoader());
    // The flags let BaseFragment's members binding resolve even if BaseFragment declares no
    // @Inject fields of its own.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", AllDiscussionsInternalFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All five bindings go into the members-injection set and none into getBindings, because the
   * fragment is built with its no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mDiscussionManager);
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(mNetworkObservable);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public AllDiscussionsInternalFragment get() {
    AllDiscussionsInternalFragment result = new AllDiscussionsInternalFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The fragment's own fields are filled first, and BaseFragment's members are injected
   * afterwards. Each field takes whatever its binding's get returns at that moment.
   */
  @Override public void injectMembers(AllDiscussionsInternalFragment object) {
    object.mDbManager = mDbManager.get();
    object.mDiscussionManager = mDiscussionManager.get();
    object.mAndroidDevice = mAndroidDevice.get();
    object.mNetworkObservable = mNetworkObservable.get();
    baseFragmentBinding.injectMembers(object);
  }

}
