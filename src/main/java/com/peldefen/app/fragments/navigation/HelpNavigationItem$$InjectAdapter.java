/*
 * Lets the Dagger graph build and inject HelpNavigationItem. attach resolves the members binding
 * of NavigationItem, and getDependencies reports it so linking can verify it exists. get creates
 * the item and sends it through injectMembers, which only delegates to that superclass binding to
 * set mContext. attach must run before get or injectMembers, or supertype is still null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.HelpNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.HelpNavigationItem
 */
public final class HelpNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.HelpNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.HelpNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.HelpNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public HelpNavigationItem$$InjectAdapter()
  {
    // With singleton set to false, each request yields a separate item.
    super(
        "com.peldefen.app.fragments.navigation.HelpNavigationItem",
        "members/com.peldefen.app.fragments.navigation.HelpNavigationItem",
        false,
        com.peldefen.app.fragments.navigation.HelpNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.HelpNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.HelpNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.HelpNavigationItem result = new
        com.peldefen.app.fragments.navigation.HelpNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.HelpNavigationItem object)
  {
    supertype.injectMembers(object);
  }

}
