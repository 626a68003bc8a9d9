/*
 * Dagger binding for NetworkUtil: attach fetches the Context binding from the Linker, and get
 * builds a NetworkUtil and passes it to injectMembers, which assigns mContext. get and
 * injectMembers depend on attach having run.
 */
package com.peldefen.app.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkUtil$$InjectAdapter extends Binding<NetworkUtil> implements Provider<NetworkUtil>, MembersInjector<NetworkUtil> {
  private Binding<Context> mContext;

  public NetworkUtil$$InjectAdapter() {
    super("com.peldefen.app.utils.NetworkUtil", "members/com.peldefen.app.utils.NetworkUtil", true, NetworkUtil.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
  }

  @Override
  public NetworkUtil get() {
    // NetworkUtil declares no constructor, so this uses its implicit default one.
    NetworkUtil result = new NetworkUtil();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NetworkUtil object) {
    object.mContext = mContext.get();
  }

}
