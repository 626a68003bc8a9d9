/*
 * Dagger binding for AndroidDevice: attach looks up the Context binding through the Linker, get
 * builds the object with its no-argument constructor, and injectMembers then fills mContext from
 * that binding. attach must run before get or injectMembers, because mContext stays null until
 * then.
 */
package com.peldefen.app.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidDevice$$InjectAdapter extends Binding<AndroidDevice> implements Provider<AndroidDevice>, MembersInjector<AndroidDevice> {
  private Binding<Context> mContext;

  public AndroidDevice$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton on AndroidDevice.
    super("com.peldefen.app.utils.AndroidDevice", "members/com.peldefen.app.utils.AndroidDevice", true, AndroidDevice.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidDevice.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
  }

  @Override
  public AndroidDevice get() {
    AndroidDevice result = new AndroidDevice();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AndroidDevice object) {
    object.mContext = mContext.get();
  }

}
