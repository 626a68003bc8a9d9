package com.peldefen.app.download;

import android.app.DownloadManager;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can have its members injected.
 *
 * @generated
 */
public final class ContentSyncManager$$InjectAdapter extends Binding<ContentSyncManager> implements Provider<ContentSyncManager>, MembersInjector<ContentSyncManager> {
  private Binding<Context> contextBinding;
  private Binding<DownloadManager> mDownloadManagerBinding;
  private Binding<Context> mContextBinding;

  public ContentSyncManager$$InjectAdapter() {
    super("com.peldefen.app.download.ContentSyncManager", "members/com.peldefen.app.download.ContentSyncManager", true, ContentSyncManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding) linker.requestBinding("android.content.Context", ContentSyncManager.class, getClass().getClassLoader());
    mDownloadManagerBinding = (Binding) linker.requestBinding("android.app.DownloadManager", ContentSyncManager.class, getClass().getClassLoader());
    mContextBinding = (Binding) linker.requestBinding("android.content.Context", ContentSyncManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    injectMembersBindings.add(mDownloadManagerBinding);
    injectMembersBindings.add(mContextBinding);
  }

  @Override
  public ContentSyncManager get() {
    ContentSyncManager result = new ContentSyncManager(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContentSyncManager object) {
    object.mDownloadManager = mDownloadManagerBinding.get();
    object.mContext = mContextBinding.get();
  }

}
