package com.peldefen.app.fragments.home;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter implementing {@link Binding}
 * and {@link MembersInjector} for {@link com.peldefen.app.fragments.home.ViewPagerFragment.ViewPagerPageFragment}.
 */
public final class ViewPagerFragment$ViewPagerPageFragment$$InjectAdapter extends Binding<ViewPagerFragment.ViewPagerPageFragment> implements Provider<ViewPagerFragment.ViewPagerPageFragment>, MembersInjector<ViewPagerFragment.ViewPagerPageFragment> {
  private Binding<IContentReader> mReader;
  private Binding<AndroidDevice> androidDevice;
  private Binding<BaseFragment> supertype;

  public ViewPagerFragment$ViewPagerPageFragment$$InjectAdapter() {
    // The arguments are the provider and members keys using the nested class's $ name, and false
    // for not a singleton, so every page gets its own instance.
    super("com.peldefen.app.fragments.home.ViewPagerFragment$ViewPagerPageFragment", "members/com.peldefen.app.fragments.home.ViewPagerFragment$ViewPagerPageFragment", false, ViewPagerFragment.ViewPagerPageFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")  // Explicit bindings use erasure to enforce type; Casts verify this.
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match those the modules provide, or linking
    // fails.
    mReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", ViewPagerFragment.ViewPagerPageFragment.class, getClass().getClassLoader());
    androidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ViewPagerFragment.ViewPagerPageFragment.class, getClass().getClassLoader());
    // The "members/" key injects BaseFragment's fields. The trailing flags let it link even when
    // that class has nothing to inject.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ViewPagerFragment.ViewPagerPageFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the given graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member injections; the no-arg constructor needs none, so getBindings is left empty.
    injectMembersBindings.add(mReader);
    injectMembersBindings.add(androidDevice);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class ViewPagerFragment.ViewPagerPageFragment.
   * Injectable constructor (implicit or explicit) is {@link ViewPagerFragment.ViewPagerPageFragment#ViewPagerPageFragment()}.
   */
  @Override public ViewPagerFragment.ViewPagerPageFragment get() {
    ViewPagerFragment.ViewPagerPageFragment result = new ViewPagerFragment.ViewPagerPageFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * then the injections of its superclasses.
   */
  @Override public void injectMembers(ViewPagerFragment.ViewPagerPageFragment object) {
    // These direct assignments need non-private fields. Superclass injection runs last.
    object.mReader = mReader.get();
    object.androidDevice = androidDevice.get();
    supertype.injectMembers(object);
  }
}
