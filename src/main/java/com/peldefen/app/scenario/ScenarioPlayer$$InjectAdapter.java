/*
 * Supplies ScenarioPlayer instances to the Dagger object graph and fills their injected fields.
 * attach resolves one binding per dependency by its key string. getDependencies reports all seven
 * as member-injection dependencies. get builds a player with the no-argument constructor and then
 * runs injectMembers. attach must run before get or injectMembers, since the binding fields stay
 * null until then.
 */
package com.peldefen.app.scenario;

import android.content.Context;

import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.UserSettingUploadManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acting as Binding, Provider and MembersInjector at once lets the same object create new players
 * and also inject players built somewhere else.
 */
public final class ScenarioPlayer$$InjectAdapter extends Binding<ScenarioPlayer> implements Provider<ScenarioPlayer>, MembersInjector<ScenarioPlayer> {
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<UserSettingUploadManager> mUserSettingUploadManager;
  private Binding<DbManager> mDbManager;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<UserSettingsProcessor> mUserSettingProcessor;
  private Binding<SummaryMessageFactory> mSummaryMessageFactory;
  private Binding<Context> mContext;

  public ScenarioPlayer$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; true marks the
    // binding as a singleton, matching the @Singleton on ScenarioPlayer, so the graph hands out
    // one shared player.
    super("com.peldefen.app.scenario.ScenarioPlayer", "members/com.peldefen.app.scenario.ScenarioPlayer", true, ScenarioPlayer.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name. ScenarioPlayer.class is passed as the requester
    // and the adapter's own class loader is used for the lookup.
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ScenarioPlayer.class, getClass().getClassLoader());
    mUserSettingUploadManager = (Binding<UserSettingUploadManager>) linker.requestBinding("com.peldefen.app.sync.UserSettingUploadManager", ScenarioPlayer.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", ScenarioPlayer.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", ScenarioPlayer.class, getClass().getClassLoader());
    mUserSettingProcessor = (Binding<UserSettingsProcessor>) linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", ScenarioPlayer.class, getClass().getClassLoader());
    mSummaryMessageFactory = (Binding<SummaryMessageFactory>) linker.requestBinding("com.peldefen.app.scenario.SummaryMessageFactory", ScenarioPlayer.class, getClass().getClassLoader());
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", ScenarioPlayer.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go to injectMembersBindings and none to getBindings, because the player's
    // constructor takes no arguments and every dependency arrives through fields.
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mUserSettingUploadManager);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mUserSettingProcessor);
    injectMembersBindings.add(mSummaryMessageFactory);
    injectMembersBindings.add(mContext);
  }

  @Override public ScenarioPlayer get() {
    ScenarioPlayer result = new ScenarioPlayer();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ScenarioPlayer object) {
    // Each get() asks the linked binding for its instance, so a singleton dependency such as a
    // manager is the same object other users receive.
    object.mScenarioManager = mScenarioManager.get();
    object.mUserSettingUploadManager = mUserSettingUploadManager.get();
    object.mDbManager = mDbManager.get();
    object.mAnalytics = mAnalytics.get();
    object.mUserSettingProcessor = mUserSettingProcessor.get();
    object.mSummaryMessageFactory = mSummaryMessageFactory.get();
    object.mContext = mContext.get();
  }
}
