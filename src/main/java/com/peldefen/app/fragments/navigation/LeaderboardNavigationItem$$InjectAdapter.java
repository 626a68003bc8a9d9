/*
 * Connects LeaderboardNavigationItem to the Dagger graph. attach requests the members binding of
 * NavigationItem, and getDependencies reports it. get builds the item and calls injectMembers,
 * which forwards the object to that superclass binding so mContext is set. attach must run first,
 * or supertype is still null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.LeaderboardNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.LeaderboardNavigationItem
 */
public final class LeaderboardNavigationItem$$InjectAdapter extends Binding<LeaderboardNavigationItem> implements Provider<LeaderboardNavigationItem>,
    MembersInjector<LeaderboardNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public LeaderboardNavigationItem$$InjectAdapter()
  {
    // False here means no singleton scope, so each request gets its own item.
    super(
        "com.peldefen.app.fragments.navigation.LeaderboardNavigationItem",
        "members/com.peldefen.app.fragments.navigation.LeaderboardNavigationItem",
        false,
        LeaderboardNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        LeaderboardNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public LeaderboardNavigationItem get()
  {
    LeaderboardNavigationItem result = new LeaderboardNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LeaderboardNavigationItem object)
  {
    // The item has no injected fields of its own, so this is the whole injection.
    supertype.injectMembers(object);
  }

}
