/*
 * Dagger binding that builds MediaContentDownloadManager as a singleton through its injected
 * constructor. attach resolves the sync manager, DbManager and DownloadDb by key string.
 * getDependencies lists them as get-time needs because the constructor takes them, and get then
 * resolves each one and calls the constructor.
 */
package com.peldefen.app.sync;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.IContentSyncManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MediaContentDownloadManager$$InjectAdapter extends Binding<MediaContentDownloadManager> implements Provider<MediaContentDownloadManager> {
  private Binding<IContentSyncManager> syncManager;
  private Binding<DbManager> db;
  private Binding<DownloadDb> downloadDb;

  public MediaContentDownloadManager$$InjectAdapter() {
    super("com.peldefen.app.sync.MediaContentDownloadManager", "members/com.peldefen.app.sync.MediaContentDownloadManager", true, MediaContentDownloadManager.class);
  }
  @Override
  public void attach(Linker linker) {
    syncManager = (Binding<IContentSyncManager>) linker.requestBinding("com.peldefen.app.download.IContentSyncManager", MediaContentDownloadManager.class, getClass().getClassLoader());
    db = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", MediaContentDownloadManager.class, getClass().getClassLoader());
    downloadDb = (Binding<DownloadDb>) linker.requestBinding("com.peldefen.app.download.DownloadDb", MediaContentDownloadManager.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go in getBindings, not injectMembersBindings, since they are constructor arguments
    // rather than fields.
    getBindings.add(syncManager);
    getBindings.add(db);
    getBindings.add(downloadDb);
  }
  @Override
  public MediaContentDownloadManager get() {
    // Constructing also registers the manager as a download listener and processes pending
    // downloads that have already finished.
    MediaContentDownloadManager result = new MediaContentDownloadManager(syncManager.get(), db.get(), downloadDb.get());
    return result;
  }
}
