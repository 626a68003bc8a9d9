package com.peldefen.app.fragments.home;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter implementing {@link Binding}
 * and {@link MembersInjector} for {@link com.peldefen.app.fragments.home.ViewPagerFragment}.
 */
public final class ViewPagerFragment$$InjectAdapter extends Binding<ViewPagerFragment> implements Provider<ViewPagerFragment>, MembersInjector<ViewPagerFragment> {
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<IContentReader> mReader;
  private Binding<BaseFragment> supertype;

  public ViewPagerFragment$$InjectAdapter() {
    // The arguments are the provider key, the members key and false for not a singleton, so each
    // get() builds a new fragment.
    super("com.peldefen.app.fragments.home.ViewPagerFragment", "members/com.peldefen.app.fragments.home.ViewPagerFragment", false, ViewPagerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")  // Explicit bindings use erasure to enforce type; Casts verify this.
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the keys the modules provide, or linking
    // fails.
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ViewPagerFragment.class, getClass().getClassLoader());
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ViewPagerFragment.class, getClass().getClassLoader());
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", ViewPagerFragment.class, getClass().getClassLoader());
    // The "members/" key injects BaseFragment's own fields. The trailing flags let a superclass
    // without injectable fields still link.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ViewPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the given graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything here is member injection. The no-arg constructor needs nothing, so getBindings
    // stays empty.
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class ViewPagerFragment.
   * Injectable constructor (implicit or explicit) is {@link ViewPagerFragment#ViewPagerFragment()}.
   */
  @Override public ViewPagerFragment get() {
    ViewPagerFragment result = new ViewPagerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then the injections of its superclasses.
   */
  @Override public void injectMembers(ViewPagerFragment object) {
    // Fields are assigned directly, so they must not be private. Superclass fields are injected
    // after these.
    object.mScenarioManager = mScenarioManager.get();
    object.mAndroidDevice = mAndroidDevice.get();
    object.mReader = mReader.get();
    supertype.injectMembers(object);
  }
}
