/*
 * Lets the Dagger graph create and inject NotificationNavigationItem. attach looks up the members
 * binding of NavigationItem, and getDependencies reports it as the sole dependency. get
 * instantiates the item with its no-argument constructor and hands it to injectMembers, which
 * delegates to that superclass binding to set mContext. attach must run before get or
 * injectMembers, or supertype is still null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.NotificationNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.NotificationNavigationItem
 */
public final class NotificationNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.NotificationNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.NotificationNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.NotificationNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public NotificationNavigationItem$$InjectAdapter()
  {
    // The false flag keeps the binding unscoped, so the graph calls get for each request.
    super(
        "com.peldefen.app.fragments.navigation.NotificationNavigationItem",
        "members/com.peldefen.app.fragments.navigation.NotificationNavigationItem",
        false,
        com.peldefen.app.fragments.navigation.NotificationNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.NotificationNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.NotificationNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.NotificationNavigationItem result = new
        com.peldefen.app.fragments.navigation.NotificationNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.NotificationNavigationItem object)
  {
    // No fields are declared in the subclass, so only the superclass injection runs.
    supertype.injectMembers(object);
  }
}
