/*
 * Fills the injectable fields of a DiscussionFragment from the Dagger 1 object graph at run time.
 * The linker calls attach first, which looks up one binding per injected type by its key, plus the
 * members binding of BaseFragment. getDependencies then reports those bindings so the graph can be
 * checked. get and injectMembers read the bindings that attach stored, so they can only work after
 * attach has run. get builds a new fragment with the no-argument constructor and injects it, while
 * injectMembers fills an instance that already exists and finishes with the superclass members.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.azure.SamsungMobileServicesClient;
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
 * A {@link Binding} for members injection of {@link DiscussionFragment}.
 */
public final class DiscussionFragment$$InjectAdapter extends Binding<DiscussionFragment>
implements Provider<DiscussionFragment>, MembersInjector<DiscussionFragment> {
 private Binding<SamsungMobileServicesClient> mClient;
 private Binding<DiscussionManager> mDiscussionManager;
 private Binding<DbManager> mDbManager;
 private Binding<NetworkUtil> mNetworkUtil;
 private Binding<AndroidDevice> mAndroidDevice;
 private Binding<NetworkConnectivityObservable> mNetworkObservable;
 private Binding<BaseFragment> supertype;

 public DiscussionFragment$$InjectAdapter() {
   // The first key is the one used to provide the type, the second is the members-injection key,
   // and false marks the binding as not a singleton.
   super("com.peldefen.app.fragments.DiscussionFragment", "members/com.peldefen.app.fragments.DiscussionFragment", false, DiscussionFragment.class);
 }

 /**
  * Used internally to link bindings/providers together at run time
  * according to their dependencies.
  */
 @Override
 public void attach(Linker linker) {
   mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", DiscussionFragment.class, getClass().getClassLoader());
   mDiscussionManager = (Binding<DiscussionManager>) linker.requestBinding("com.peldefen.app.azure.DiscussionManager", DiscussionFragment.class, getClass().getClassLoader());
   mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", DiscussionFragment.class, getClass().getClassLoader());
   mNetworkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.peldefen.app.utils.NetworkUtil", DiscussionFragment.class, getClass().getClassLoader());
   mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", DiscussionFragment.class, getClass().getClassLoader());
   mNetworkObservable = (Binding<NetworkConnectivityObservable>) linker.requestBinding("com.peldefen.app.sync.NetworkConnectivityObservable", DiscussionFragment.class, getClass().getClassLoader());
   // The "members/" prefix requests the superclass's members injector rather than a provider. The
   // two flags (mustHaveInjections false, library true) let BaseFragment resolve even if it has no
   // injectable fields of its own.
   supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", DiscussionFragment.class, getClass().getClassLoader(), false, true);
 }

 /**
  * Used internally obtain dependency information, such as for cyclical
  * graphs.
  */
 @Override
 public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
   // All seven bindings go into the members set and none into the get set, because nothing is
   // passed to the constructor.
   injectMembersBindings.add(mClient);
   injectMembersBindings.add(mDiscussionManager);
   injectMembersBindings.add(mDbManager);
   injectMembersBindings.add(mNetworkUtil);
   injectMembersBindings.add(mAndroidDevice);
   injectMembersBindings.add(mNetworkObservable);
   injectMembersBindings.add(supertype);
 }

 @Override
 public DiscussionFragment get() {
   DiscussionFragment result = new DiscussionFragment();
   injectMembers(result);
   return result;
 }

 @Override
 public void injectMembers(DiscussionFragment object) {
   // Each get() asks the linked binding for a value, so the scope of each type decides whether
   // instances are shared.
   object.mClient = mClient.get();
   object.mDiscussionManager = mDiscussionManager.get();
   object.mDbManager = mDbManager.get();
   object.mNetworkUtil = mNetworkUtil.get();
   object.mAndroidDevice = mAndroidDevice.get();
   object.mNetworkObservable = mNetworkObservable.get();
   // The superclass fields are filled last, after the six fields declared on this class.
   supertype.injectMembers(object);
 }

}
