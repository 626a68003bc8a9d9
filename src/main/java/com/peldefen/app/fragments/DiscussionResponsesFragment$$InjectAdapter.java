/*
 * Lets the Dagger object graph build a DiscussionResponsesFragment and fill in its injected
 * fields. attach resolves one binding for each of the fragment's six injected fields, plus a
 * members binding for BaseFragment. getDependencies reports all of them to the graph. get and
 * injectMembers then copy each binding's instance into the fragment's package-visible fields.
 * attach must run before get or injectMembers, because the binding fields stay null until it does.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.DiscussionCommentManager;
import com.peldefen.app.azure.MobileServiceResponseParser;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.sync.VoteObservable;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DiscussionResponsesFragment$$InjectAdapter extends Binding<DiscussionResponsesFragment> implements Provider<DiscussionResponsesFragment>, MembersInjector<DiscussionResponsesFragment> {
  private Binding<DbManager> mDbManager;
  private Binding<MobileServiceResponseParser> mMobileServiceResponseParser;
  private Binding<VoteObservable> mVoteObservable;
  private Binding<DiscussionCommentManager> mDiscussionCommentManager;
  private Binding<NetworkUtil> mNetworkUtil;
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<BaseFragment> supertype;

  public DiscussionResponsesFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the "members/" key to inject an existing
    // one; false marks it as not a singleton, so each get builds a new fragment.
    super("com.peldefen.app.fragments.DiscussionResponsesFragment", "members/com.peldefen.app.fragments.DiscussionResponsesFragment", false, DiscussionResponsesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name; the fragment class is passed as the requester, and
    // this adapter's class loader is used to resolve the key.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", DiscussionResponsesFragment.class, getClass().getClassLoader());
    mMobileServiceResponseParser = (Binding<MobileServiceResponseParser>) linker.requestBinding("com.peldefen.app.azure.MobileServiceResponseParser", DiscussionResponsesFragment.class, getClass().getClassLoader());
    mVoteObservable = (Binding<VoteObservable>) linker.requestBinding("com.peldefen.app.sync.VoteObservable", DiscussionResponsesFragment.class, getClass().getClassLoader());
    mDiscussionCommentManager = (Binding<DiscussionCommentManager>) linker.requestBinding("com.peldefen.app.azure.DiscussionCommentManager", DiscussionResponsesFragment.class, getClass().getClassLoader());
    mNetworkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.peldefen.app.utils.NetworkUtil", DiscussionResponsesFragment.class, getClass().getClassLoader());
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", DiscussionResponsesFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks for a binding that injects BaseFragment's own fields into an
    // existing object, not one that constructs a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", DiscussionResponsesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings and getBindings stays empty, because get uses the
    // no-argument constructor and needs no constructor arguments.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mMobileServiceResponseParser);
    injectMembersBindings.add(mVoteObservable);
    injectMembersBindings.add(mDiscussionCommentManager);
    injectMembersBindings.add(mNetworkUtil);
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DiscussionResponsesFragment get() {
    DiscussionResponsesFragment result = new DiscussionResponsesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DiscussionResponsesFragment object) {
    // The subclass's fields are set first; the inherited BaseFragment fields are injected last
    // through supertype.
    object.mDbManager = mDbManager.get();
    object.mMobileServiceResponseParser = mMobileServiceResponseParser.get();
    object.mVoteObservable = mVoteObservable.get();
    object.mDiscussionCommentManager = mDiscussionCommentManager.get();
    object.mNetworkUtil = mNetworkUtil.get();
    object.mAndroidDevice = mAndroidDevice.get();
    supertype.injectMembers(object);
  }
}
