/*
 * Supplies UserSettingsProcessor instances to Dagger's object graph, not as a singleton. The
 * linker first calls attach to resolve the DbManager binding, and getDependencies then reports it
 * as a members-injection dependency. After that, get builds a new processor and injectMembers
 * fills its mDbManager field from that binding.
 */
package com.peldefen.app.settings;

import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.peldefen.app.settings.UserSettingsProcessor}.
 */
public final class UserSettingsProcessor$$InjectAdapter extends Binding<UserSettingsProcessor>
    implements Provider<UserSettingsProcessor>, MembersInjector<UserSettingsProcessor> {

  /**
   * Resolved in attach and read in injectMembers, so it is null until the linker has attached this
   * binding.
   */
  private Binding<DbManager> mDbManager;

  public UserSettingsProcessor$$InjectAdapter() {
    // Passes the provide key, the members key with its "members/" prefix, false so each get
    // returns a new instance, and the class that needs the binding.
    super("com.peldefen.app.settings.UserSettingsProcessor", "members/com.peldefen.app.settings.UserSettingsProcessor", false, UserSettingsProcessor.class);
  }

  /** {@inheritDoc} */
  @Override
  public void attach(Linker linker) {
    // Looks up DbManager by its fully qualified key, naming UserSettingsProcessor as the
    // requester.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", UserSettingsProcessor.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Registered only as a members-injection dependency, because the processor's no-argument
    // constructor takes no parameters.
    injectMembersBindings.add(mDbManager);
  }

  /** {@inheritDoc} */
  @Override
  public UserSettingsProcessor get() {
    // Construction and field injection happen in two steps, so the returned processor already has
    // its DbManager set.
    UserSettingsProcessor result = new UserSettingsProcessor();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(UserSettingsProcessor object) {
    object.mDbManager = mDbManager.get();
  }

}
