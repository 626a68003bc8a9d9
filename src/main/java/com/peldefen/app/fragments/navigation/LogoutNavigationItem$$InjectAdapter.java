/*
 * Provides LogoutNavigationItem to the Dagger graph and injects its inherited field. The members
 * binding of NavigationItem is resolved in attach and listed in getDependencies so the graph can
 * validate it. get constructs the item and then calls injectMembers, which passes the object to
 * that superclass binding. attach must run before get or injectMembers, or supertype is still
 * null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.LogoutNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.LogoutNavigationItem
 */
public final class LogoutNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.LogoutNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.LogoutNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.LogoutNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public LogoutNavigationItem$$InjectAdapter()
  {
    // The false singleton flag means a new item is built for each request.
    super(
        "com.peldefen.app.fragments.navigation.LogoutNavigationItem",
        "members/com.peldefen.app.fragments.navigation.LogoutNavigationItem",
        false,
        com.peldefen.app.fragments.navigation.LogoutNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.LogoutNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.LogoutNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.LogoutNavigationItem result = new
        com.peldefen.app.fragments.navigation.LogoutNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.LogoutNavigationItem object)
  {
    // The subclass has no injected fields, so injection is delegated entirely to the base class
    // binding.
    supertype.injectMembers(object);
  }

}
