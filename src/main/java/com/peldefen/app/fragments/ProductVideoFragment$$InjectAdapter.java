package com.peldefen.app.fragments;

import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ProductVideoFragment>} implementation which injects dependencies
 * into {@code @Inject}-annotated fields and methods in the direct instance
 * members of {@code ProductVideoFragment} and any inherited members.
 *
 * Other types can depend on {@code Binding<ProductVideoFragment>} and can have {@code ProductVideoFragment} injected
 * by installing this {@code Binding} into a {@link dagger.ObjectGraph}.
 */
public final class ProductVideoFragment$$InjectAdapter extends Binding<ProductVideoFragment> implements Provider<ProductVideoFragment>, MembersInjector<ProductVideoFragment> {
  private Binding<PreferencesM> mPreferences;
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<BaseResourceFragment> supertype;

  public ProductVideoFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members only. false means each get()
    // builds a new instance.
    super("com.peldefen.app.fragments.ProductVideoFragment", "members/com.peldefen.app.fragments.ProductVideoFragment", false, ProductVideoFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mPreferences = (Binding<PreferencesM>) linker.requestBinding("com.peldefen.app.preference.PreferencesM", ProductVideoFragment.class, getClass().getClassLoader());
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ProductVideoFragment.class, getClass().getClassLoader());
    // BaseResourceFragment's members are injected through this binding. The two flags let it have
    // no @Inject members without failing.
    supertype = (Binding<BaseResourceFragment>) linker.requestBinding("members/com.peldefen.app.fragments.BaseResourceFragment", ProductVideoFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for application injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies. The no-arg constructor needs nothing, so
    // getBindings is left untouched.
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public ProductVideoFragment get() {
    // Built with the no-arg constructor, then injected as in injectMembers.
    ProductVideoFragment result = new ProductVideoFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into an instance annotated with {@code @Inject}.
   */
  @Override
  public void injectMembers(ProductVideoFragment object) {
    // This class's own fields are set first, then the superclass members through supertype.
    object.mPreferences = mPreferences.get();
    object.mAndroidDevice = mAndroidDevice.get();
    supertype.injectMembers(object);
  }
}
