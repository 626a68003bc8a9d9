/*
 * Dagger binding that builds LeaderboardSyncManager as a singleton and fills its three injected
 * fields. attach resolves each dependency by its key string, and getDependencies declares them as
 * member-injection needs. get creates the object with its no-argument constructor, then
 * injectMembers assigns the fields.
 */
package com.peldefen.app.sync;

import com.google.gson.Gson;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LeaderboardSyncManager$$InjectAdapter extends Binding<LeaderboardSyncManager> implements Provider<LeaderboardSyncManager>, MembersInjector<LeaderboardSyncManager> {
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<Gson> gson;

  public LeaderboardSyncManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the class's @Singleton annotation.
    super("com.peldefen.app.sync.LeaderboardSyncManager", "members/com.peldefen.app.sync.LeaderboardSyncManager", true, LeaderboardSyncManager.class);
  }
  @Override
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified dependency type name, or the linker cannot
    // match it.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", LeaderboardSyncManager.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", LeaderboardSyncManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", LeaderboardSyncManager.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(gson);
  }
  @Override
  public LeaderboardSyncManager get() {
    LeaderboardSyncManager result = new LeaderboardSyncManager();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(LeaderboardSyncManager object) {
    // Assigns the package-private fields directly, so they must stay non-private and in this
    // package; the listener field is not injected.
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
    object.gson = gson.get();
  }
}
