/*
 * Lets Dagger both create and fill an ImageFactory. attach links the members binding of
 * LauncherFactory; get builds the object through its empty constructor, and injectMembers then
 * hands it to that supertype binding, since ImageFactory declares no injected fields of its own.
 * attach must run before get or injectMembers.
 */
package com.peldefen.app.launcher.images;

import com.peldefen.app.launcher.LauncherFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector adapter for {@link ImageFactory}.
 */
public final class ImageFactory$$InjectAdapter extends Binding<ImageFactory>
    implements Provider<ImageFactory>, MembersInjector<ImageFactory>
{
  private Binding<LauncherFactory> supertype;

  public ImageFactory$$InjectAdapter() {
    // The first key makes ImageFactory providable and the second names its members binding; false
    // marks it as not a singleton, so each get returns a new instance.
    super("com.peldefen.app.launcher.images.ImageFactory", 
        "members/com.peldefen.app.launcher.images.ImageFactory", 
        false, 
        ImageFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Inject members for the supertype along with any available members.
    supertype = (Binding<LauncherFactory>) linker.requestBinding("members/com.peldefen.app.launcher.LauncherFactory", 
        ImageFactory.class, 
        getClass().getClassLoader(), 
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public ImageFactory get() {
    ImageFactory result = new ImageFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImageFactory object) {
    supertype.injectMembers(object);
  }
}
