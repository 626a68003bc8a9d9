/*
 * Supplies the single BackgroundSyncManager to Dagger's object graph and fills its nine injected
 * fields. attach resolves one binding per dependency: the content-update check, DbManager, the
 * app-setting, user-setting, leaderboard, user-leaderboard and notification sync managers, offline
 * content sync, and push-notification registration. getDependencies then reports each of them as a
 * members-injection dependency. get creates the instance with its no-argument constructor and
 * calls injectMembers, which copies each binding's current value into the matching package-visible
 * field. Because the manager is marked singleton, the graph shares one instance.
 */
package com.peldefen.app.sync;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.OfflineContentSyncManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.peldefen.app.sync.BackgroundSyncManager}.
 */
public final class BackgroundSyncManager$$InjectAdapter extends Binding<BackgroundSyncManager>
    implements Provider<BackgroundSyncManager>, MembersInjector<BackgroundSyncManager> {

  private Binding<ContentUpdateAvailableManager> mContentUpdateAvailableManager;
  private Binding<DbManager> mDbManager;
  private Binding<AppSettingsSyncManager> mAppSettingsSyncManager;
  private Binding<UserSettingSyncManager> mUserSettingSyncManager;
  private Binding<LeaderboardSyncManager> mLeaderboardSyncManager;
  private Binding<UserLeaderboardSyncManager> mUserLeaderboardSyncManager;
  private Binding<NotificationSyncManager> mNotificationSyncManager;
  private Binding<OfflineContentSyncManager> mOfflineContentSyncManager;
  /**
   * Named for the push-notification field on the manager, though it resolves a
   * RegisterPushNotificationTask.
   */
  private Binding<RegisterPushNotificationTask> mPushNotificationTask;

  public BackgroundSyncManager$$InjectAdapter() {
    // Passing true marks this binding as a singleton, unlike the per-call bindings of the
    // individual sync managers.
    super("com.peldefen.app.sync.BackgroundSyncManager", "members/com.peldefen.app.sync.BackgroundSyncManager", true, BackgroundSyncManager.class);
  }

  /** {@inheritDoc} */
  @Override
  public void attach(Linker linker) {
    // Each lookup passes BackgroundSyncManager.class as the requester, together with this
    // binding's class loader.
    mContentUpdateAvailableManager = (Binding<ContentUpdateAvailableManager>) linker.requestBinding("com.peldefen.app.sync.ContentUpdateAvailableManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mAppSettingsSyncManager = (Binding<AppSettingsSyncManager>) linker.requestBinding("com.peldefen.app.sync.AppSettingsSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mUserSettingSyncManager = (Binding<UserSettingSyncManager>) linker.requestBinding("com.peldefen.app.sync.UserSettingSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mLeaderboardSyncManager = (Binding<LeaderboardSyncManager>) linker.requestBinding("com.peldefen.app.sync.LeaderboardSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mUserLeaderboardSyncManager = (Binding<UserLeaderboardSyncManager>) linker.requestBinding("com.peldefen.app.sync.UserLeaderboardSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mNotificationSyncManager = (Binding<NotificationSyncManager>) linker.requestBinding("com.peldefen.app.sync.NotificationSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    // This is the only dependency resolved from the download package; the others come from sync or
    // database.
    mOfflineContentSyncManager = (Binding<OfflineContentSyncManager>) linker.requestBinding("com.peldefen.app.download.OfflineContentSyncManager", BackgroundSyncManager.class, getClass().getClassLoader());
    mPushNotificationTask = (Binding<RegisterPushNotificationTask>) linker.requestBinding("com.peldefen.app.sync.RegisterPushNotificationTask", BackgroundSyncManager.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into injectMembersBindings and none into getBindings, because
    // construction takes no arguments.
    injectMembersBindings.add(mContentUpdateAvailableManager);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mAppSettingsSyncManager);
    injectMembersBindings.add(mUserSettingSyncManager);
    injectMembersBindings.add(mLeaderboardSyncManager);
    injectMembersBindings.add(mUserLeaderboardSyncManager);
    injectMembersBindings.add(mNotificationSyncManager);
    injectMembersBindings.add(mOfflineContentSyncManager);
    injectMembersBindings.add(mPushNotificationTask);
  }

  /** {@inheritDoc} */
  @Override
  public BackgroundSyncManager get() {
    // Builds with new instead of going through the @Inject constructor's binding, then injects the
    // fields.
    BackgroundSyncManager result = new BackgroundSyncManager();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(BackgroundSyncManager object) {
    // The assignment order follows the field order and has no effect on results, since each value
    // comes from its own binding.
    object.mContentUpdateAvailableManager = mContentUpdateAvailableManager.get();
    object.mDbManager = mDbManager.get();
    object.mAppSettingsSyncManager = mAppSettingsSyncManager.get();
    object.mUserSettingSyncManager = mUserSettingSyncManager.get();
    object.mLeaderboardSyncManager = mLeaderboardSyncManager.get();
    object.mUserLeaderboardSyncManager = mUserLeaderboardSyncManager.get();
    object.mNotificationSyncManager = mNotificationSyncManager.get();
    object.mOfflineContentSyncManager = mOfflineContentSyncManager.get();
    object.mPushNotificationTask = mPushNotificationTask.get();
  }

}
