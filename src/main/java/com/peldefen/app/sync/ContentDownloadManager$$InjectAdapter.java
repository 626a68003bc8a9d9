/*
 * Dagger binding that builds the ContentDownloadManager singleton. attach resolves one binding per
 * dependency, getDependencies reports them to the graph, and get calls the six-argument
 * constructor and then injectMembers. LocaleManager is requested twice, once as a constructor
 * argument and once for the mLocaleManager field, so that field is assigned by both paths.
 */
package com.peldefen.app.sync;

import com.zenvelio.common.locale.LocaleManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.IContentSyncManager;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.UnzipUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ContentDownloadManager. It supplies the constructor arguments and then
 * field-injects mLocaleManager.
 */
public final class ContentDownloadManager$$InjectAdapter extends Binding<ContentDownloadManager> implements Provider<ContentDownloadManager>, MembersInjector<ContentDownloadManager> {
  /**
   * Constructor-argument bindings. attach fills them and get reads them in the constructor's
   * parameter order.
   */
  private Binding<IContentSyncManager> syncManagerBinding;
  private Binding<DbManager> dbBinding;
  private Binding<DownloadDb> downloadDbBinding;
  private Binding<DirectoryManager> directoryManagerBinding;
  private Binding<LocaleManager> localeBinding;
  private Binding<UnzipUtil> unzipBinding;
  /**
   * Separate binding for the mLocaleManager field. It is reported only as a members dependency.
   */
  private Binding<LocaleManager> mLocaleBinding;

  public ContentDownloadManager$$InjectAdapter() {
    // The first key names the provided type and the second its members injection. true makes the
    // binding a singleton, and the class is recorded as the one requiring it.
    super("com.peldefen.app.sync.ContentDownloadManager", "members/com.peldefen.app.sync.ContentDownloadManager", true, com.peldefen.app.sync.ContentDownloadManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses a fully qualified type name as the key, which must match the name a module
    // binds that type under.
    syncManagerBinding = (Binding<IContentSyncManager>) linker.requestBinding("com.peldefen.app.download.IContentSyncManager", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    dbBinding = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    downloadDbBinding = (Binding<DownloadDb>) linker.requestBinding("com.peldefen.app.download.DownloadDb", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    directoryManagerBinding = (Binding<DirectoryManager>) linker.requestBinding("com.peldefen.app.utils.DirectoryManager", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    localeBinding = (Binding<LocaleManager>) linker.requestBinding("com.zenvelio.common.locale.LocaleManager", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    unzipBinding = (Binding<UnzipUtil>) linker.requestBinding("com.peldefen.app.utils.UnzipUtil", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
    mLocaleBinding = (Binding<LocaleManager>) linker.requestBinding("com.zenvelio.common.locale.LocaleManager", com.peldefen.app.sync.ContentDownloadManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings and the field into injectMembersBindings, matching
    // how get and injectMembers use them.
    getBindings.add(syncManagerBinding);
    getBindings.add(dbBinding);
    getBindings.add(downloadDbBinding);
    getBindings.add(directoryManagerBinding);
    getBindings.add(localeBinding);
    getBindings.add(unzipBinding);
    injectMembersBindings.add(mLocaleBinding);
  }

  @Override
  public com.peldefen.app.sync.ContentDownloadManager get() {
    // The constructor runs first, so the manager registers with the sync manager before
    // injectMembers sets mLocaleManager again.
    com.peldefen.app.sync.ContentDownloadManager result = new com.peldefen.app.sync.ContentDownloadManager(syncManagerBinding.get(), dbBinding.get(), downloadDbBinding.get(), directoryManagerBinding.get(), localeBinding.get(), unzipBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.sync.ContentDownloadManager object) {
    // Overwrites the value the constructor already stored from localeBinding.
    object.mLocaleManager = mLocaleBinding.get();
  }
}
