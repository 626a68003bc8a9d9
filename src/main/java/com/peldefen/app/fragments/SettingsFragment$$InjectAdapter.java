package com.peldefen.app.fragments;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SettingsFragment>} implementation which injects dependencies
 * into {@code @Inject}-annotated fields and methods in the direct instance
 * members of {@code SettingsFragment} and any inherited members.
 *
 * Other types can depend on {@code Binding<SettingsFragment>} and can have {@code SettingsFragment} injected
 * by installing this {@code Binding} into a {@link dagger.ObjectGraph}.
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<AndroidDevice> mDevice;
  private Binding<PreferenceFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The provide key and the members key. false means each get() returns a new instance.
    super("com.peldefen.app.fragments.SettingsFragment", "members/com.peldefen.app.fragments.SettingsFragment", false, SettingsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", SettingsFragment.class, getClass().getClassLoader());
    // PreferenceFragment comes from a library and may have no @Inject members, which the two
    // trailing flags permit.
    supertype = (Binding<PreferenceFragment>) linker.requestBinding("members/com.github.machinarius.preferencefragment.PreferenceFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for application injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies. The no-arg constructor needs nothing, so getBindings is
    // left untouched.
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public SettingsFragment get() {
    // Built with the no-arg constructor, then injected as in injectMembers.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into an instance annotated with {@code @Inject}.
   */
  @Override
  public void injectMembers(SettingsFragment object) {
    // This class's own field is set first, then the superclass members through supertype.
    object.mDevice = mDevice.get();
    supertype.injectMembers(object);
  }
}
