/*
 * Supplies UserSettingSyncManager instances to the Dagger object graph. attach asks the linker for
 * three dependency bindings, and getDependencies reports them so the graph can check and order
 * them. get builds the object with its no-argument constructor and then fills its fields through
 * injectMembers. The true constructor argument marks the binding as a singleton, so the graph
 * keeps one shared instance.
 */
package com.peldefen.app.sync;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.settings.UserSettingsProcessor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a singleton.
 */
public final class UserSettingSyncManager$$InjectAdapter extends Binding<UserSettingSyncManager>
    implements Provider<UserSettingSyncManager>, MembersInjector<UserSettingSyncManager> 
{
  /**
   * Null until attach runs, so get and injectMembers only work after the linker has attached this
   * binding.
   */
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<UserSettingsProcessor> mProcesser;


  public UserSettingSyncManager$$InjectAdapter() {
    // The first key looks the type up for provision and the second for members-only injection;
    // both are built from the full class name.
    super("com.peldefen.app.sync.UserSettingSyncManager", "members/com.peldefen.app.sync.UserSettingSyncManager", true, UserSettingSyncManager.class);
  }


  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", UserSettingSyncManager.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>)linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", UserSettingSyncManager.class, getClass().getClassLoader());
    mProcesser = (Binding<UserSettingsProcessor>)linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", UserSettingSyncManager.class, getClass().getClassLoader());
  }


  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set rather than getBindings, because they reach the
    // object through field assignment instead of constructor arguments.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mProcesser);
  }


  @Override
  public UserSettingSyncManager get() {
    UserSettingSyncManager result = new UserSettingSyncManager();
    injectMembers(result);
    return result;
  }


  @Override
  public void injectMembers(UserSettingSyncManager object) {
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
    object.mProcesser = mProcesser.get();
  }

}
