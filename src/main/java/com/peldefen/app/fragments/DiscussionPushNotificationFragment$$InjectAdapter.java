/*
 * Supplies Dagger with a way to create and field-inject DiscussionPushNotificationFragment. The
 * linker calls attach first, which looks up a binding for each injected dependency by its key, and
 * getDependencies then reports those bindings so the graph can be checked. Only after attach has
 * run can get or injectMembers work, because both read the binding fields it fills. get builds a
 * fragment with its no-argument constructor and hands it to injectMembers. injectMembers copies
 * one value from each dependency binding into the matching fragment field, then lets the
 * BaseFragment members binding fill the inherited fields.
 */
package com.peldefen.app.fragments;

import android.content.Context;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.notifications.NotificationObservable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DiscussionPushNotificationFragment$$InjectAdapter extends Binding<DiscussionPushNotificationFragment> implements Provider<DiscussionPushNotificationFragment>, MembersInjector<DiscussionPushNotificationFragment> {
  private Binding<DiscussionManager> mDiscussionManager;
  private Binding<NotificationObservable> mNotificationObservable;
  private Binding<Context> mContext;
  private Binding<ActivityFragmentManager> mFragmentManager;
  private Binding<DbManager> mDbManager;

  /**
   * Members-injection binding for BaseFragment, so fields declared in the superclass are filled by
   * its own injector rather than by this adapter.
   */
  private Binding<BaseFragment> supertype;

  public DiscussionPushNotificationFragment$$InjectAdapter() {
    // The first key is the provider key and the second, with the members/ prefix, the
    // members-injection key; false marks the binding as not a singleton, so each get call builds a
    // new fragment.
    super("com.peldefen.app.fragments.DiscussionPushNotificationFragment", "members/com.peldefen.app.fragments.DiscussionPushNotificationFragment", false, DiscussionPushNotificationFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDiscussionManager = (Binding<DiscussionManager>)linker.requestBinding("com.peldefen.app.azure.DiscussionManager", DiscussionPushNotificationFragment.class, getClass().getClassLoader());
    mNotificationObservable = (Binding<NotificationObservable>)linker.requestBinding("com.peldefen.app.notifications.NotificationObservable", DiscussionPushNotificationFragment.class, getClass().getClassLoader());
    mContext = (Binding<Context>)linker.requestBinding("android.content.Context", DiscussionPushNotificationFragment.class, getClass().getClassLoader());
    mFragmentManager = (Binding<ActivityFragmentManager>)linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", DiscussionPushNotificationFragment.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", DiscussionPushNotificationFragment.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's field injector instead of a provider of
    // BaseFragment, and the extra flags let the lookup succeed even if BaseFragment declares no
    // injected fields of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", DiscussionPushNotificationFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Registers the bindings needed for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, since the fragment is
    // built with a no-argument constructor and needs nothing at construction time.
    injectMembersBindings.add(mDiscussionManager);
    injectMembersBindings.add(mNotificationObservable);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mFragmentManager);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Return a fully-injected instance of {@code DiscussionPushNotificationFragment}.
   */
  @Override
  public DiscussionPushNotificationFragment get() {
    DiscussionPushNotificationFragment result = new DiscussionPushNotificationFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(DiscussionPushNotificationFragment object) {
    object.mDiscussionManager = mDiscussionManager.get();
    object.mNotificationObservable = mNotificationObservable.get();
    object.mContext = mContext.get();
    object.mFragmentManager = mFragmentManager.get();
    object.mDbManager = mDbManager.get();
    // Runs after this class's own fields are set, so inherited fields are injected last.
    supertype.injectMembers(object);
  }

}
