/*
 * Supplies LauncherFragment instances to the Dagger object graph and fills their six injected
 * fields. The linker first calls attach, which looks up one binding per dependency by its fully
 * qualified key. getDependencies then reports those bindings as members-injection dependencies so
 * the graph can link them. get builds a fragment and passes it to injectMembers, which copies each
 * binding's value into the fragment's fields. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.peldefen.app.launcher.fragments;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.buttons.ButtonFactory;
import com.peldefen.app.launcher.images.ImageFactory;
import com.peldefen.app.launcher.text.TextFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides LauncherFragment instances and injects their {@literal @}Inject annotated fields.
 */
public final class LauncherFragment$$InjectAdapter extends Binding<LauncherFragment> implements Provider<LauncherFragment>, MembersInjector<LauncherFragment> {
  private Binding<ScreenDimensionHelper> mScreenDimensionHelper;
  private Binding<ButtonFactory> mButtonFactory;
  private Binding<IContentReader> mContentReader;
  private Binding<LauncherManager> mLauncherManager;
  private Binding<ImageFactory> mImageFactory;
  private Binding<TextFactory> mTextFactory;

  public LauncherFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds a "members/" prefix; false marks
    // the binding as not a singleton, so every get call returns a new fragment.
    super("com.peldefen.app.launcher.fragments.LauncherFragment", "members/com.peldefen.app.launcher.fragments.LauncherFragment", false, LauncherFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // LauncherFragment.class is passed as the requester of each dependency, and this adapter's
    // class loader is used to find the dependency's binding.
    mScreenDimensionHelper = (Binding<ScreenDimensionHelper>) linker.requestBinding("com.peldefen.app.launcher.ScreenDimensionHelper", LauncherFragment.class, getClass().getClassLoader());
    mButtonFactory = (Binding<ButtonFactory>) linker.requestBinding("com.peldefen.app.launcher.buttons.ButtonFactory", LauncherFragment.class, getClass().getClassLoader());
    mContentReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", LauncherFragment.class, getClass().getClassLoader());
    mLauncherManager = (Binding<LauncherManager>) linker.requestBinding("com.peldefen.app.launcher.LauncherManager", LauncherFragment.class, getClass().getClassLoader());
    mImageFactory = (Binding<ImageFactory>) linker.requestBinding("com.peldefen.app.launcher.images.ImageFactory", LauncherFragment.class, getClass().getClassLoader());
    mTextFactory = (Binding<TextFactory>) linker.requestBinding("com.peldefen.app.launcher.text.TextFactory", LauncherFragment.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed for members injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because the fragment is built with a no-argument constructor
    // and so has no constructor dependencies for getBindings.
    injectMembersBindings.add(mScreenDimensionHelper);
    injectMembersBindings.add(mButtonFactory);
    injectMembersBindings.add(mContentReader);
    injectMembersBindings.add(mLauncherManager);
    injectMembersBindings.add(mImageFactory);
    injectMembersBindings.add(mTextFactory);
  }

  /**
   * Returns the fully provisioned instance of LauncherFragment using the registered injections
   */
  @Override
  public LauncherFragment get() {
    // The injected fields are assigned only after construction, so they are still null while the
    // constructor runs.
    LauncherFragment result = new LauncherFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}Inject annotated fields in the given instance,
   * using the registered injections.
   */
  @Override
  public void injectMembers(LauncherFragment object) {
    // Fields are written directly, which needs package access to LauncherFragment; whether each
    // value is new or shared depends on that dependency's own binding.
    object.mScreenDimensionHelper = mScreenDimensionHelper.get();
    object.mButtonFactory = mButtonFactory.get();
    object.mContentReader = mContentReader.get();
    object.mLauncherManager = mLauncherManager.get();
    object.mImageFactory = mImageFactory.get();
    object.mTextFactory = mTextFactory.get();
  }
}
