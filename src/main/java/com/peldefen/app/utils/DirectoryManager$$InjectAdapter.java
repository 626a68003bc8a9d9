/*
 * Dagger binding for DirectoryManager. attach resolves the Context binding by key through the
 * Linker, and get creates the object through its no-argument constructor and then calls
 * injectMembers to set mContext. attach has to happen first, because the Context binding field is
 * null before it.
 */
package com.peldefen.app.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectoryManager$$InjectAdapter extends Binding<DirectoryManager> implements Provider<DirectoryManager>, MembersInjector<DirectoryManager> {
  private Binding<Context> mContext;

  public DirectoryManager$$InjectAdapter() {
    super("com.peldefen.app.utils.DirectoryManager", "members/com.peldefen.app.utils.DirectoryManager", true, DirectoryManager.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", DirectoryManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is listed only as a members-injection dependency, since construction itself takes no
    // arguments.
    injectMembersBindings.add(mContext);
  }

  @Override
  public DirectoryManager get() {
    DirectoryManager result = new DirectoryManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DirectoryManager object) {
    object.mContext = mContext.get();
  }

}
