/*
 * Dagger binding that builds the singleton PreferencesM. attach resolves two Context bindings.
 * getDependencies reports one as a constructor dependency and one as a field dependency. get
 * constructs the object and then injects its field. attach must run before get or injectMembers,
 * since both read the bindings it sets.
 */
package com.peldefen.app.preference;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@link PreferencesM}.
 * {@code Binding} generated.
 */
public final class PreferencesM$$InjectAdapter extends Binding<PreferencesM> implements Provider<PreferencesM>, MembersInjector<PreferencesM> {
  private Binding<Context> contextBinding;
  private Binding<Context> mContextBinding;

  public PreferencesM$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the class's @Singleton
    // annotation.
    super("com.peldefen.app.preference.PreferencesM", "members/com.peldefen.app.preference.PreferencesM", true, PreferencesM.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", PreferencesM.class, getClass().getClassLoader());
    mContextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", PreferencesM.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    injectMembersBindings.add(mContextBinding);
  }

  @Override
  public PreferencesM get() {
    PreferencesM result = new PreferencesM(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PreferencesM object) {
    // This replaces the mContext that the constructor already set with the value from the second
    // Context binding.
    object.mContext = mContextBinding.get();
  }
}
