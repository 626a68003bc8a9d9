/*
 * Injects every dependency of SyncContentFragment through Dagger 1's runtime binding model. attach
 * asks the Linker for one Binding per injected field, by type-name key. getDependencies reports
 * all of them as members-injection dependencies so the graph can link and validate them. get and
 * injectMembers then copy an instance from each binding into the fragment's fields. attach must
 * run before get or injectMembers, because every binding field stays null until it does.
 */
package com.peldefen.app.fragments;

import android.content.Context;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.IContentSyncManager;
import com.peldefen.app.sync.AppSettingsSyncManager;
import com.peldefen.app.sync.BackgroundSyncManager;
import com.peldefen.app.sync.ContentDownloadManager;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.sync.VerifyAuthenticationTokenTask;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.UnzipUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.peldefen.app.fragments.SyncContentFragment}
 */
public final class SyncContentFragment$$InjectAdapter extends Binding<SyncContentFragment>
    implements Provider<SyncContentFragment>, MembersInjector<SyncContentFragment> {
  /**
   * Each of these fields holds the resolved binding for the fragment field of the same name; the
   * binding supplies the instance assigned in injectMembers.
   */
  private Binding<IContentSyncManager> mSyncManager;
  private Binding<DbManager> mDbManager;
  private Binding<UnzipUtil> mUnzip;
  private Binding<DownloadDb> mDownloadDb;
  private Binding<IContentReader> mReader;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<AppSettingsSyncManager> mAppSettingsSyncManager;
  private Binding<DirectoryManager> mDirManager;
  private Binding<AndroidDevice> mDevice;
  private Binding<ContentDownloadManager> mContentDownloader;
  private Binding<VerifyAuthenticationTokenTask> verifyAuthenticationTokenTask;
  private Binding<BackgroundSyncManager> mBackgroundSyncManager;
  private Binding<MediaContentDownloadManager> mMediaContentDownloadManager;
  private Binding<Context> mContext;
  /**
   * Binding for BaseFragment's own members, requested with the "members/" key; it injects the
   * superclass fields into an existing object rather than providing a new instance.
   */
  private Binding<BaseFragment> supertype;

  public SyncContentFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The true flag marks the binding as a singleton, matching the fragment's @Singleton, so the
    // graph hands out one shared fragment.
    super("com.peldefen.app.fragments.SyncContentFragment", "members/com.peldefen.app.fragments.SyncContentFragment", true, SyncContentFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // SyncContentFragment.class is passed as the requester so a missing binding is reported
    // against this fragment; the adapter's class loader is used to find the binding for the key.
    mSyncManager = (Binding<IContentSyncManager>) linker.requestBinding("com.peldefen.app.download.IContentSyncManager", SyncContentFragment.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", SyncContentFragment.class, getClass().getClassLoader());
    mUnzip = (Binding<UnzipUtil>) linker.requestBinding("com.peldefen.app.utils.UnzipUtil", SyncContentFragment.class, getClass().getClassLoader());
    mDownloadDb = (Binding<DownloadDb>) linker.requestBinding("com.peldefen.app.download.DownloadDb", SyncContentFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", SyncContentFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", SyncContentFragment.class, getClass().getClassLoader());
    mAppSettingsSyncManager = (Binding<AppSettingsSyncManager>) linker.requestBinding("com.peldefen.app.sync.AppSettingsSyncManager", SyncContentFragment.class, getClass().getClassLoader());
    mDirManager = (Binding<DirectoryManager>) linker.requestBinding("com.peldefen.app.utils.DirectoryManager", SyncContentFragment.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", SyncContentFragment.class, getClass().getClassLoader());
    mContentDownloader = (Binding<ContentDownloadManager>) linker.requestBinding("com.peldefen.app.sync.ContentDownloadManager", SyncContentFragment.class, getClass().getClassLoader());
    verifyAuthenticationTokenTask = (Binding<VerifyAuthenticationTokenTask>) linker.requestBinding("com.peldefen.app.sync.VerifyAuthenticationTokenTask", SyncContentFragment.class, getClass().getClassLoader());
    mBackgroundSyncManager = (Binding<BackgroundSyncManager>) linker.requestBinding("com.peldefen.app.sync.BackgroundSyncManager", SyncContentFragment.class, getClass().getClassLoader());
    mMediaContentDownloadManager = (Binding<MediaContentDownloadManager>) linker.requestBinding("com.peldefen.app.sync.MediaContentDownloadManager", SyncContentFragment.class, getClass().getClassLoader());
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", SyncContentFragment.class, getClass().getClassLoader());
    // The trailing flags differ from the other requests: false lets BaseFragment have no
    // injectable members without that being an error.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", SyncContentFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because the
    // fragment is built with its no-argument constructor and receives everything through fields.
    injectMembersBindings.add(mSyncManager);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mUnzip);
    injectMembersBindings.add(mDownloadDb);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mAppSettingsSyncManager);
    injectMembersBindings.add(mDirManager);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mContentDownloader);
    injectMembersBindings.add(verifyAuthenticationTokenTask);
    injectMembersBindings.add(mBackgroundSyncManager);
    injectMembersBindings.add(mMediaContentDownloadManager);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SyncContentFragment get() {
    // The constructor takes no dependencies, so the instance is only usable once injectMembers has
    // filled its fields.
    SyncContentFragment result = new SyncContentFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SyncContentFragment object) {
    // Each get() asks the graph for an instance, and a singleton binding returns its shared one;
    // the fields are assigned directly, so they must stay visible to this package.
    object.mSyncManager = mSyncManager.get();
    object.mDbManager = mDbManager.get();
    object.mUnzip = mUnzip.get();
    object.mDownloadDb = mDownloadDb.get();
    object.mReader = mReader.get();
    object.mAnalytics = mAnalytics.get();
    object.mAppSettingsSyncManager = mAppSettingsSyncManager.get();
    object.mDirManager = mDirManager.get();
    object.mDevice = mDevice.get();
    object.mContentDownloader = mContentDownloader.get();
    object.verifyAuthenticationTokenTask = verifyAuthenticationTokenTask.get();
    object.mBackgroundSyncManager = mBackgroundSyncManager.get();
    object.mMediaContentDownloadManager = mMediaContentDownloadManager.get();
    object.mContext = mContext.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
