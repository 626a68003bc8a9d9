/*
 * Supplies DiscussionNavigationItem instances to the Dagger graph and injects existing ones. The
 * only link it needs is the members binding of NavigationItem, requested in attach and declared in
 * getDependencies. Both get and injectMembers end by passing the object to that binding, which is
 * how the inherited context is set. attach must run before either of them, or supertype is still
 * null.
 */
package com.peldefen.app.fragments.navigation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.DiscussionNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.DiscussionNavigationItem
 */
public final class DiscussionNavigationItem$$InjectAdapter extends Binding<com.peldefen.app.fragments.navigation.DiscussionNavigationItem> implements Provider<com.peldefen.app.fragments.navigation.DiscussionNavigationItem>,
    MembersInjector<com.peldefen.app.fragments.navigation.DiscussionNavigationItem>
{
  private Binding<NavigationItem> supertype;

  public DiscussionNavigationItem$$InjectAdapter()
  {
    // The false flag leaves the binding unscoped, so every request constructs a new item.
    super(
        "com.peldefen.app.fragments.navigation.DiscussionNavigationItem",
        "members/com.peldefen.app.fragments.navigation.DiscussionNavigationItem",
        false,
        com.peldefen.app.fragments.navigation.DiscussionNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.DiscussionNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.peldefen.app.fragments.navigation.DiscussionNavigationItem get()
  {
    com.peldefen.app.fragments.navigation.DiscussionNavigationItem result = new
        com.peldefen.app.fragments.navigation.DiscussionNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.peldefen.app.fragments.navigation.DiscussionNavigationItem object)
  {
    // This item has no injected fields of its own, so injection consists only of the superclass
    // step.
    supertype.injectMembers(object);
  }

}
