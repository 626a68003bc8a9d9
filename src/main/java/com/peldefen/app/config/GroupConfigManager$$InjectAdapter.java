/*
 * Supplies GroupConfigManager instances to the Dagger 1 object graph. attach resolves bindings for
 * the DbManager and IContentReader fields and getDependencies reports them, while get constructs
 * the manager and fills both fields. attach must come first, because the field bindings are null
 * until it runs.
 */
package com.peldefen.app.config;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GroupConfigManager$$InjectAdapter extends Binding<GroupConfigManager> implements Provider<GroupConfigManager>, MembersInjector<GroupConfigManager> {
  private Binding<DbManager> mDbManager;
  private Binding<IContentReader> mContentReader;

  public GroupConfigManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton; the second key serves member-only injection
    // requests.
    super("com.peldefen.app.config.GroupConfigManager", "members/com.peldefen.app.config.GroupConfigManager", true, GroupConfigManager.class);
  }

  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", GroupConfigManager.class, getClass().getClassLoader());
    mContentReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", GroupConfigManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mContentReader);
  }

  @Override
  public GroupConfigManager get() {
    // The constructor is empty, so the manager has no content reader or database until the next
    // line injects them.
    GroupConfigManager result = new GroupConfigManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GroupConfigManager object) {
    object.mDbManager = mDbManager.get();
    object.mContentReader = mContentReader.get();
  }

}
