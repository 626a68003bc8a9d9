/*
 * Dagger binding for the ContentUpdateAvailableManager singleton, whose constructor takes no
 * arguments. All five dependencies are field injections. attach requests each one by fully
 * qualified type name, getDependencies reports them only as members dependencies, and get
 * constructs the object and then assigns every field in injectMembers.
 */
package com.peldefen.app.sync;

import android.content.Context;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.DirectoryManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both Provider and MembersInjector, so the graph can create the manager or fill in an
 * existing instance.
 */
public final class ContentUpdateAvailableManager$$InjectAdapter extends Binding<ContentUpdateAvailableManager> implements Provider<ContentUpdateAvailableManager>, MembersInjector<ContentUpdateAvailableManager> {
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<DbManager> dbManager;
  private Binding<AndroidDevice> mDevice;
  private Binding<Context> mContext;
  private Binding<DirectoryManager> mDirectoryManager;

  public ContentUpdateAvailableManager$$InjectAdapter() {
    // true marks the binding a singleton. The members key lets the graph inject an instance it did
    // not create.
    super("com.peldefen.app.sync.ContentUpdateAvailableManager", "members/com.peldefen.app.sync.ContentUpdateAvailableManager", true, com.peldefen.app.sync.ContentUpdateAvailableManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", com.peldefen.app.sync.ContentUpdateAvailableManager.class, getClass().getClassLoader());
    dbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", com.peldefen.app.sync.ContentUpdateAvailableManager.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", com.peldefen.app.sync.ContentUpdateAvailableManager.class, getClass().getClassLoader());
    // Context is resolved like the other types, so the graph must bind android.content.Context
    // itself.
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", com.peldefen.app.sync.ContentUpdateAvailableManager.class, getClass().getClassLoader());
    mDirectoryManager = (Binding<DirectoryManager>) linker.requestBinding("com.peldefen.app.utils.DirectoryManager", com.peldefen.app.sync.ContentUpdateAvailableManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the no-argument constructor needs nothing.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(dbManager);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mDirectoryManager);
  }

  @Override
  public com.peldefen.app.sync.ContentUpdateAvailableManager get() {
    com.peldefen.app.sync.ContentUpdateAvailableManager result = new com.peldefen.app.sync.ContentUpdateAvailableManager();
    // The fields are unset until this call, so the object is only usable after injectMembers
    // returns.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.sync.ContentUpdateAvailableManager object) {
    // Each field receives whatever its linked binding returns at injection time.
    object.mClient = mClient.get();
    object.dbManager = dbManager.get();
    object.mDevice = mDevice.get();
    object.mContext = mContext.get();
    object.mDirectoryManager = mDirectoryManager.get();
  }
}
