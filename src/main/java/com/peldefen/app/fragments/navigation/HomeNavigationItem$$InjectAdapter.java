/*
 * Lets the Dagger graph provide HomeNavigationItem as a shared instance and inject its inherited
 * field. attach fetches the members binding of NavigationItem, and getDependencies declares it.
 * get constructs the item and routes it through injectMembers, which simply delegates to that
 * superclass binding. attach must complete before get or injectMembers, or supertype is still
 * null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.HomeNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.HomeNavigationItem
 */
public final class HomeNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.HomeNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.HomeNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.HomeNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public HomeNavigationItem$$InjectAdapter()
  {
    // The true flag matches the @Singleton annotation, so the graph caches the first item built by
    // get.
    super(
        "com.peldefen.app.fragments.navigation.HomeNavigationItem",
        "members/com.peldefen.app.fragments.navigation.HomeNavigationItem",
        true,
        com.peldefen.app.fragments.navigation.HomeNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.HomeNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.HomeNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.HomeNavigationItem result = new
        com.peldefen.app.fragments.navigation.HomeNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.HomeNavigationItem object)
  {
    // Only the superclass step is needed because this class declares no injected fields.
    supertype.injectMembers(object);
  }

}
