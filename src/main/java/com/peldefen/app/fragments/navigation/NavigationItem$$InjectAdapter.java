/*
 * Field-injects the Context into any NavigationItem. Subclass adapters reach this binding through
 * its members/ key and call its injectMembers after filling their own fields.
 */
package com.peldefen.app.fragments.navigation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.NavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.NavigationItem
 */
public final class NavigationItem$$InjectAdapter extends Binding<NavigationItem> implements MembersInjector<NavigationItem>
{
  private Binding<Context> mContext;

  public NavigationItem$$InjectAdapter()
  {
    // The provide key is null because the abstract class cannot be constructed, so this binding
    // offers members injection only and implements no Provider.
    super(
        null,
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        false,
        NavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    mContext = (Binding<Context>) linker.requestBinding(
        "android.content.Context",
        NavigationItem.class,
        getClass().getClassLoader()
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(mContext);
  }

  @Override
  public void injectMembers(NavigationItem object)
  {
    // Requires attach to have run first, or mContext is still null.
    object.mContext = mContext.get();
  }

}
