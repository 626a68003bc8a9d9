/*
 * Fills the five @Inject fields of a LauncherImage. attach looks up one binding per field type,
 * getDependencies reports them so the graph can link and prepare them, and injectMembers copies
 * each binding's value straight into the object's package-private fields. It offers no way to
 * construct a LauncherImage, so instances come from their own constructor through ImageFactory and
 * are injected afterwards.
 */
package com.peldefen.app.launcher.images;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.actions.ActionDispatcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injector adapter for {@link LauncherImage}.
 */
public final class LauncherImage$$InjectAdapter extends Binding<LauncherImage>
    implements MembersInjector<LauncherImage>
{
  private Binding<ScreenDimensionHelper> mScreenDimensionHelper;
  private Binding<Bus> mBus;
  private Binding<ActionDispatcher> mActionDispatcher;
  private Binding<IContentReader> mContentReader;
  private Binding<LauncherManager> mLauncherManager;

  public LauncherImage$$InjectAdapter() {
    // A null provide key means this binding can only inject members and never supplies a
    // LauncherImage itself.
    super(null, 
        "members/com.peldefen.app.launcher.images.LauncherImage", 
        false, 
        LauncherImage.class);
  }

  /**
   * Must run before injectMembers, which dereferences these bindings; each key is the fully
   * qualified class name of the field's type.
   */
  @Override
  public void attach(Linker linker) {
    mScreenDimensionHelper = (Binding<ScreenDimensionHelper>) linker.requestBinding("com.peldefen.app.launcher.ScreenDimensionHelper", 
        LauncherImage.class, 
        getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", 
        LauncherImage.class, 
        getClass().getClassLoader());
    mActionDispatcher = (Binding<ActionDispatcher>) linker.requestBinding("com.peldefen.app.launcher.actions.ActionDispatcher", 
        LauncherImage.class, 
        getClass().getClassLoader());
    mContentReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", 
        LauncherImage.class, 
        getClass().getClassLoader());
    mLauncherManager = (Binding<LauncherManager>) linker.requestBinding("com.peldefen.app.launcher.LauncherManager", 
        LauncherImage.class, 
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mScreenDimensionHelper);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mActionDispatcher);
    injectMembersBindings.add(mContentReader);
    injectMembersBindings.add(mLauncherManager);
  }

  @Override
  public void injectMembers(LauncherImage object) {
    // Each call assigns all five fields, overwriting any values set earlier.
    object.mScreenDimensionHelper = mScreenDimensionHelper.get();
    object.mBus = mBus.get();
    object.mActionDispatcher = mActionDispatcher.get();
    object.mContentReader = mContentReader.get();
    object.mLauncherManager = mLauncherManager.get();
  }
}
