/*
 * Builds and injects DemoNavigationItem for the Dagger graph. attach resolves three bindings:
 * ScenarioManager and IContentReader for the item's own fields, and the members binding of
 * NavigationItem for the inherited context. get constructs the item and calls injectMembers, which
 * fills the two subclass fields before delegating to the superclass binding. All three are
 * reported from getDependencies so the graph can check them at link time.
 */
package com.peldefen.app.fragments.navigation;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.scenario.ScenarioManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for {@link com.peldefen.app.fragments.navigation.DemoNavigationItem}
 *
 * @see com.peldefen.app.fragments.navigation.DemoNavigationItem
 */
public final class DemoNavigationItem$$InjectAdapter extends Binding<DemoNavigationItem> implements Provider<DemoNavigationItem>,
    MembersInjector<DemoNavigationItem>
{
  private Binding<ScenarioManager> mScenarioManager;

  private Binding<IContentReader> mReader;

  private Binding<NavigationItem> supertype;

  public DemoNavigationItem$$InjectAdapter()
  {
    // The true third argument marks the binding as singleton, matching the class's @Singleton
    // annotation, so the graph shares one instance.
    super(
        "com.peldefen.app.fragments.navigation.DemoNavigationItem",
        "members/com.peldefen.app.fragments.navigation.DemoNavigationItem",
        true,
        com.peldefen.app.fragments.navigation.DemoNavigationItem.class
        );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding(
        "com.peldefen.app.scenario.ScenarioManager",
        com.peldefen.app.fragments.navigation.DemoNavigationItem.class,
        getClass().getClassLoader()
        );
    mReader = (Binding<IContentReader>) linker.requestBinding(
        "com.zenvelio.common.resourceManager.IContentReader",
        com.peldefen.app.fragments.navigation.DemoNavigationItem.class,
        getClass().getClassLoader()
        );
    // The members/ key asks only for field injection of the abstract superclass, not for a way to
    // construct it.
    supertype = (Binding<NavigationItem>) linker.requestBinding(
        "members/com.peldefen.app.fragments.navigation.NavigationItem",
        com.peldefen.app.fragments.navigation.DemoNavigationItem.class,
        getClass().getClassLoader(), false, true
        );
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DemoNavigationItem get()
  {
    DemoNavigationItem result = new DemoNavigationItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DemoNavigationItem object)
  {
    // All three bindings must have been attached before this runs; a call before attach fails on a
    // null binding.
    object.mScenarioManager = mScenarioManager.get();
    object.mReader = mReader.get();
    supertype.injectMembers(object);
  }

}
