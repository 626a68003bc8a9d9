package com.peldefen.app.download;

import android.app.DownloadManager;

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
public final class DownloadDb$$InjectAdapter extends Binding<DownloadDb> implements Provider<DownloadDb>, MembersInjector<DownloadDb> {
  private Binding<DownloadManager> mDownloadManager;

  public DownloadDb$$InjectAdapter() {
    super("com.peldefen.app.download.DownloadDb", "members/com.peldefen.app.download.DownloadDb", true, DownloadDb.class);
  }

  @Override
  public void attach(Linker linker) {
    mDownloadManager = (Binding) linker.requestBinding("android.app.DownloadManager", DownloadDb.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDownloadManager);
  }

  @Override
  public DownloadDb get() {
    DownloadDb result = new DownloadDb();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DownloadDb object) {
    object.mDownloadManager = mDownloadManager.get();
  }

}
