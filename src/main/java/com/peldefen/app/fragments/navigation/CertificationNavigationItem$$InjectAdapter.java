/*
 * Lets the Dagger object graph create and field-inject CertificationNavigationItem. During
 * linking, attach looks up the members binding of NavigationItem. get then builds an item with the
 * no-argument constructor and passes it to injectMembers, which hands the object to that
 * superclass binding so the inherited mContext gets filled. The subclass declares no injected
 * fields of its own, so the superclass binding is its only dependency. attach must run before get
 * or injectMembers, or supertype is still null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.CertificationNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.CertificationNavigationItem
 */
public final class CertificationNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.CertificationNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.CertificationNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.CertificationNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public CertificationNavigationItem$$InjectAdapter()
  {
    // The false third argument makes the binding non-singleton, so the graph calls get for a fresh
    // item on every request.
    super(
        "com.peldefen.app.fragments.navigation.CertificationNavigationItem",
        "members/com.peldefen.app.fragments.navigation.CertificationNavigationItem",
        false,
        com.peldefen.app.fragments.navigation.CertificationNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.CertificationNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.CertificationNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.CertificationNavigationItem result = new
        com.peldefen.app.fragments.navigation.CertificationNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.CertificationNavigationItem object)
  {
    supertype.injectMembers(object);
  }

}
