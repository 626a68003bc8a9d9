/*
 * Supplies and fills NotificationFragment instances for Dagger's object graph. The linker first
 * calls attach, which looks up one binding per injected field plus a members-only binding for
 * BaseFragment. getDependencies then reports those bindings so the graph can check and link them.
 * After that, get builds a fresh fragment through the no-argument constructor and hands it to
 * injectMembers. injectMembers copies each binding's current value into the matching field and
 * finishes with the base class's fields. Calling get or injectMembers before attach fails, since
 * every binding field is still null.
 */
package com.peldefen.app.fragments;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.notifications.NotificationHelper;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.UserSettingUploadManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a provider of new fragments and as an injector for fragments that the platform
 * instantiated itself.
 */
public final class NotificationFragment$$InjectAdapter extends Binding<NotificationFragment> implements Provider<NotificationFragment>, MembersInjector<NotificationFragment> {
  /**
   * Each of these fields holds the linked binding for the fragment field of the same name, and is
   * set only in attach.
   */
  private Binding<DbManager> mDbManager;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;
  private Binding<NotificationObservable> mNotificationObservable;
  private Binding<NotificationHelper> mNotificationHelper;
  private Binding<IContentReader> mReader;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<UserSettingsProcessor> mUserSettingsProcessor;
  private Binding<UserSettingUploadManager> mUserSettingUploadManager;
  private Binding<ScenarioPlayer> mScenarioPlayer;
  private Binding<ScenarioManager> mScenarioManager;
  /**
   * Binding for BaseFragment's own injected fields, so this adapter never needs to know which
   * fields the base class declares.
   */
  private Binding<BaseFragment> supertype;

  public NotificationFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment, and the members/ key lets it inject an
    // existing one. The false flag marks it as not a singleton, so each call to get returns a new
    // instance.
    super("com.peldefen.app.fragments.NotificationFragment", "members/com.peldefen.app.fragments.NotificationFragment", false, NotificationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", NotificationFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>)linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", NotificationFragment.class, getClass().getClassLoader());
    mNotificationObservable = (Binding<NotificationObservable>)linker.requestBinding("com.peldefen.app.notifications.NotificationObservable", NotificationFragment.class, getClass().getClassLoader());
    mNotificationHelper = (Binding<NotificationHelper>)linker.requestBinding("com.peldefen.app.notifications.NotificationHelper", NotificationFragment.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>)linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", NotificationFragment.class, getClass().getClassLoader());
    mUserSettingsProcessor = (Binding<UserSettingsProcessor>)linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", NotificationFragment.class, getClass().getClassLoader());
    mUserSettingUploadManager = (Binding<UserSettingUploadManager>)linker.requestBinding("com.peldefen.app.sync.UserSettingUploadManager", NotificationFragment.class, getClass().getClassLoader());
    mScenarioPlayer = (Binding<ScenarioPlayer>)linker.requestBinding("com.peldefen.app.scenario.ScenarioPlayer", NotificationFragment.class, getClass().getClassLoader());
    mScenarioManager = (Binding<ScenarioManager>)linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", NotificationFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>)linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", NotificationFragment.class, getClass().getClassLoader());
    // Requested with the members/ key, so only field injection of BaseFragment is asked for. The
    // two extra flags stop the linker from requiring that the base class has injections and mark
    // it as a library binding.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", NotificationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(mNotificationObservable);
    injectMembersBindings.add(mNotificationHelper);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mUserSettingsProcessor);
    injectMembersBindings.add(mUserSettingUploadManager);
    injectMembersBindings.add(mScenarioPlayer);
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationFragment get() {
    NotificationFragment result = new NotificationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationFragment object) {
    object.mDbManager = mDbManager.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    object.mNotificationObservable = mNotificationObservable.get();
    object.mNotificationHelper = mNotificationHelper.get();
    object.mClient = mClient.get();
    object.mUserSettingsProcessor = mUserSettingsProcessor.get();
    object.mUserSettingUploadManager = mUserSettingUploadManager.get();
    object.mScenarioPlayer = mScenarioPlayer.get();
    object.mScenarioManager = mScenarioManager.get();
    object.mReader = mReader.get();
    // Base-class fields are filled last, after all subclass fields above have been assigned.
    supertype.injectMembers(object);
  }
}
