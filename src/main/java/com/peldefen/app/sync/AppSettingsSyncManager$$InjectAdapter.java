/*
 * Supplies AppSettingsSyncManager instances to Dagger's object graph, not as a singleton, with two
 * injected fields. attach resolves the DbManager and SamsungMobileServicesClient bindings by key,
 * and getDependencies reports both as members-injection dependencies. get constructs a manager and
 * then calls injectMembers, which copies the current value of each binding into the matching
 * field.
 */
package com.peldefen.app.sync;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.peldefen.app.sync.AppSettingsSyncManager}.
 */
public final class AppSettingsSyncManager$$InjectAdapter extends Binding<AppSettingsSyncManager>
    implements Provider<AppSettingsSyncManager>, MembersInjector<AppSettingsSyncManager> {

  /**
   * Both bindings stay null until attach runs, and injectMembers reads them.
   */
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;

  public AppSettingsSyncManager$$InjectAdapter() {
    // The false flag means each get call builds a fresh manager rather than reusing one.
    super("com.peldefen.app.sync.AppSettingsSyncManager", "members/com.peldefen.app.sync.AppSettingsSyncManager", false, AppSettingsSyncManager.class);
  }

  /** {@inheritDoc} */
  @Override
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key and names
    // AppSettingsSyncManager as the requester.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", AppSettingsSyncManager.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", AppSettingsSyncManager.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are added to injectMembersBindings only, because construction uses the no-argument
    // constructor.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
  }

  /** {@inheritDoc} */
  @Override
  public AppSettingsSyncManager get() {
    AppSettingsSyncManager result = new AppSettingsSyncManager();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(AppSettingsSyncManager object) {
    // Assigns the package-visible fields directly, which is why this binding sits in the same
    // package as the manager.
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
  }

}
