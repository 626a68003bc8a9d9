/*
 * Supplies UserSettingUploadManager instances to the Dagger object graph. attach resolves bindings
 * for the service client, the device helper and the database. getDependencies reports those three
 * as members-injection dependencies. get calls the no-argument constructor and then assigns each
 * field from its resolved binding. The true flag in the constructor makes the graph share one
 * instance.
 */
package com.peldefen.app.sync;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a singleton.
 */
public final class UserSettingUploadManager$$InjectAdapter extends Binding<UserSettingUploadManager>
    implements Provider<UserSettingUploadManager>, MembersInjector<UserSettingUploadManager> 
{
  /**
   * Filled by attach; before that, injectMembers would fail on a null binding.
   */
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<AndroidDevice> mDevice;
  private Binding<DbManager> mDbManager;


  public UserSettingUploadManager$$InjectAdapter() {
    // Provision and members keys both derive from the full class name of UserSettingUploadManager.
    super("com.peldefen.app.sync.UserSettingUploadManager", "members/com.peldefen.app.sync.UserSettingUploadManager", true, UserSettingUploadManager.class);
  }


  @Override
  public void attach(Linker linker) {
    mClient = (Binding<SamsungMobileServicesClient>)linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", UserSettingUploadManager.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>)linker.requestBinding("com.peldefen.app.utils.AndroidDevice", UserSettingUploadManager.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", UserSettingUploadManager.class, getClass().getClassLoader());
  }


  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as members-injection dependencies because they are set on fields after construction,
    // not passed to the constructor.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mDbManager);
  }


  @Override
  public UserSettingUploadManager get() {
    UserSettingUploadManager result = new UserSettingUploadManager();
    injectMembers(result);
    return result;
  }


  @Override
  public void injectMembers(UserSettingUploadManager object) {
    object.mClient = mClient.get();
    object.mDevice = mDevice.get();
    object.mDbManager = mDbManager.get();
  }

}
