package com.peldefen.app.launcher.fragments;

import android.content.Context;

import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.ScreenDimensionHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides LauncherFragmentFactory instances and injects their {@literal @}Inject annotated fields.
 */
public final class LauncherFragmentFactory$$InjectAdapter extends Binding<LauncherFragmentFactory> implements Provider<LauncherFragmentFactory>, MembersInjector<LauncherFragmentFactory> {
  private Binding<ScreenDimensionHelper> mScreenDimensionHelper;
  private Binding<Context> mContext;
  private Binding<LauncherFactory> supertype;

  public LauncherFragmentFactory$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on the class, so the
    // graph shares one instance.
    super("com.peldefen.app.launcher.fragments.LauncherFragmentFactory", "members/com.peldefen.app.launcher.fragments.LauncherFragmentFactory", true, LauncherFragmentFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", LauncherFragmentFactory.class, getClass().getClassLoader());
    mScreenDimensionHelper = (Binding<ScreenDimensionHelper>) linker.requestBinding("com.peldefen.app.launcher.ScreenDimensionHelper", LauncherFragmentFactory.class, getClass().getClassLoader());
    // The members-only key asks for field injection into an existing object rather than a new
    // LauncherFactory. It fills the fields the superclass declares.
    supertype = (Binding<LauncherFactory>) linker.requestBinding("members/com.peldefen.app.launcher.LauncherFactory", LauncherFragmentFactory.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for members injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mScreenDimensionHelper);
    // supertype is listed so that LauncherFactory's own dependencies are linked as well.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance of LauncherFragmentFactory using the registered injections
   */
  @Override
  public LauncherFragmentFactory get() {
    LauncherFragmentFactory result = new LauncherFragmentFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}Inject annotated fields in the given instance,
   * using the registered injections.
   */
  @Override
  public void injectMembers(LauncherFragmentFactory object) {
    // Subclass fields are set first. Then supertype fills the fields declared by LauncherFactory
    // on the same object.
    object.mContext = mContext.get();
    object.mScreenDimensionHelper = mScreenDimensionHelper.get();
    supertype.injectMembers(object);
  }
}
