package com.peldefen.app.notifications;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.preference.PreferencesM;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@link NotificationHelper}.
 * {@code Binding} generated.
 */
public final class NotificationHelper$$InjectAdapter extends Binding<NotificationHelper> implements Provider<NotificationHelper>, MembersInjector<NotificationHelper> {
  private Binding<NotificationObservable> mNotificationObservable;
  private Binding<DbManager> mDbManager;
  private Binding<PreferencesM> mPreferencesM;

  public NotificationHelper$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so every injection gets a fresh
    // NotificationHelper. The second key is the one used for members-only injection.
    super("com.peldefen.app.notifications.NotificationHelper", "members/com.peldefen.app.notifications.NotificationHelper", false, NotificationHelper.class);
  }

  /**
   * Gets the bindings.
   *
   * @param linker The linker evaluating the binding
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names; moving or renaming one of these types means changing
    // the matching string here.
    mNotificationObservable = (Binding<NotificationObservable>)linker.requestBinding("com.peldefen.app.notifications.NotificationObservable", NotificationHelper.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", NotificationHelper.class, getClass().getClassLoader());
    mPreferencesM = (Binding<PreferencesM>)linker.requestBinding("com.peldefen.app.preference.PreferencesM", NotificationHelper.class, getClass().getClassLoader());
  }

  /**
  * Gets the parameters.
  *
  * @param getBindings The set of object graph bindings.
  * @param injectMembersBindings The set of other injections.
  */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field injections, so they go in the members set; the constructor takes no
    // arguments and getBindings stays empty.
    injectMembersBindings.add(mNotificationObservable);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mPreferencesM);
  }

  /**
  * Returns an instance of the injectable type.
  *
  * @return instance
  */
  @Override
  public NotificationHelper get() {
    // Fields are still null while the constructor runs and are filled only by injectMembers.
    NotificationHelper result = new NotificationHelper();
    injectMembers(result);
    return result;
  }

  /**
  * Injects an object.
  *
  * @param object The object instance
  */
  @Override
  public void injectMembers(NotificationHelper object) {
    object.mNotificationObservable = mNotificationObservable.get();
    object.mDbManager = mDbManager.get();
    object.mPreferencesM = mPreferencesM.get();
  }
}
