/*
 * Builds MainActivity objects for Dagger and fills their seventeen @Inject fields. The linker
 * first calls attach, which looks up one Binding per field by its key. getDependencies then
 * reports all of them as members-injection dependencies so the graph can link them. After that,
 * get creates a new activity with the no-argument constructor, and injectMembers copies each
 * binding's value into the matching field. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.peldefen.app.activities;

import android.graphics.Typeface;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.azure.RegisterClient;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.ActivityFragmentManager;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.BackgroundSyncManager;
import com.peldefen.app.sync.FrequentSyncManager;
import com.peldefen.app.sync.UserLeaderboardSyncManager;
import com.peldefen.app.utils.AndroidDevice;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code MainActivity}'s constructor and any {@code @Inject}
 * annotated fields.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
    implements Provider<MainActivity>, MembersInjector<MainActivity> {
  /**
   * One binding per injected MainActivity field, each named after the activity field it fills; all
   * are set in attach and read in injectMembers.
   */
  private Binding<DbManager> mDbManager;
  private Binding<Bus> mBus;
  private Binding<BackgroundSyncManager> mBackgroundSyncManager;
  private Binding<UserLeaderboardSyncManager> mUserLeaderboardSyncManager;
  private Binding<ScenarioPlayer> mScenarioPlayer;
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<AndroidDevice> mDevice;
  private Binding<FrequentSyncManager> mSyncManager;
  private Binding<IContentReader> mReader;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<Typeface> mMediumFont;
  private Binding<NotificationObservable> mNotificationObservable;
  private Binding<RegisterClient> mRegisterClient;
  private Binding<UserSettingsProcessor> mUserSettingsProcessor;
  private Binding<PreferencesM> mPreferencesM;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<ActivityFragmentManager> mFragmentManager;

  public MainActivity$$InjectAdapter() {
    // The arguments are the provide key (the plain class name), the members-injection key with its
    // "members/" prefix, false so the binding is not a singleton, and MainActivity.class as the
    // object that requires it.
    super("com.peldefen.app.activities.MainActivity", "members/com.peldefen.app.activities.MainActivity", false, MainActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, resolved with this adapter's class loader; the
    // cast is unchecked because requestBinding returns a binding of unknown type.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", MainActivity.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainActivity.class, getClass().getClassLoader());
    mBackgroundSyncManager = (Binding<BackgroundSyncManager>) linker.requestBinding("com.peldefen.app.sync.BackgroundSyncManager", MainActivity.class, getClass().getClassLoader());
    mUserLeaderboardSyncManager = (Binding<UserLeaderboardSyncManager>) linker.requestBinding("com.peldefen.app.sync.UserLeaderboardSyncManager", MainActivity.class, getClass().getClassLoader());
    mScenarioPlayer = (Binding<ScenarioPlayer>) linker.requestBinding("com.peldefen.app.scenario.ScenarioPlayer", MainActivity.class, getClass().getClassLoader());
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", MainActivity.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", MainActivity.class, getClass().getClassLoader());
    mSyncManager = (Binding<FrequentSyncManager>) linker.requestBinding("com.peldefen.app.sync.FrequentSyncManager", MainActivity.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", MainActivity.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", MainActivity.class, getClass().getClassLoader());
    // This key carries the @Named("medium") qualifier as a prefix, so it resolves to the Typeface
    // bound under that name and not to an unqualified Typeface binding.
    mMediumFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=medium)/android.graphics.Typeface", MainActivity.class, getClass().getClassLoader());
    mNotificationObservable = (Binding<NotificationObservable>) linker.requestBinding("com.peldefen.app.notifications.NotificationObservable", MainActivity.class, getClass().getClassLoader());
    mRegisterClient = (Binding<RegisterClient>) linker.requestBinding("com.peldefen.app.azure.RegisterClient", MainActivity.class, getClass().getClassLoader());
    mUserSettingsProcessor = (Binding<UserSettingsProcessor>) linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", MainActivity.class, getClass().getClassLoader());
    mPreferencesM = (Binding<PreferencesM>) linker.requestBinding("com.peldefen.app.preference.PreferencesM", MainActivity.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", MainActivity.class, getClass().getClassLoader());
    mFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", MainActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no arguments; every field binding
    // counts only as a members-injection dependency.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mBackgroundSyncManager);
    injectMembersBindings.add(mUserLeaderboardSyncManager);
    injectMembersBindings.add(mScenarioPlayer);
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mSyncManager);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mMediumFont);
    injectMembersBindings.add(mNotificationObservable);
    injectMembersBindings.add(mRegisterClient);
    injectMembersBindings.add(mUserSettingsProcessor);
    injectMembersBindings.add(mPreferencesM);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mFragmentManager);
  }

  @Override
  public MainActivity get() {
    // A fresh activity on each call, matching the non-singleton flag passed in the constructor.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // Each binding's get supplies the value, shared or new depending on how that dependency is
    // bound; fields are filled in declaration order.
    object.mDbManager = mDbManager.get();
    object.mBus = mBus.get();
    object.mBackgroundSyncManager = mBackgroundSyncManager.get();
    object.mUserLeaderboardSyncManager = mUserLeaderboardSyncManager.get();
    object.mScenarioPlayer = mScenarioPlayer.get();
    object.mScenarioManager = mScenarioManager.get();
    object.mDevice = mDevice.get();
    object.mSyncManager = mSyncManager.get();
    object.mReader = mReader.get();
    object.mClient = mClient.get();
    object.mMediumFont = mMediumFont.get();
    object.mNotificationObservable = mNotificationObservable.get();
    object.mRegisterClient = mRegisterClient.get();
    object.mUserSettingsProcessor = mUserSettingsProcessor.get();
    object.mPreferencesM = mPreferencesM.get();
    object.mAnalytics = mAnalytics.get();
    object.mFragmentManager = mFragmentManager.get();
  }
}
