package com.peldefen.app.notifications;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@link NotificationObservable}.
 */
public final class NotificationObservable$$InjectAdapter extends Binding<NotificationObservable> implements Provider<NotificationObservable> {
  public NotificationObservable$$InjectAdapter() {
    // true makes this a singleton, so every injection shares one observer list. With no injected
    // fields, nothing needs attaching.
    super("com.peldefen.app.notifications.NotificationObservable", "members/com.peldefen.app.notifications.NotificationObservable", true, NotificationObservable.class);
  }

  /**
   * Returns an instance of the injectable type.
   *
   * @return instance
   */
  @Override
  public NotificationObservable get() {
    NotificationObservable result = new NotificationObservable();
    return result;
  }
}
