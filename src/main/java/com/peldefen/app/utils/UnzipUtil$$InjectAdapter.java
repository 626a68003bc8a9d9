/*
 * Dagger binding for UnzipUtil; it has no dependencies, so there is no attach step and get simply
 * calls the no-argument constructor.
 */
package com.peldefen.app.utils;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class UnzipUtil$$InjectAdapter extends Binding<UnzipUtil> implements Provider<UnzipUtil> {

  public UnzipUtil$$InjectAdapter() {
    super("com.peldefen.app.utils.UnzipUtil", "members/com.peldefen.app.utils.UnzipUtil", true, UnzipUtil.class);
  }

  @Override
  public UnzipUtil get() {
    UnzipUtil result = new UnzipUtil();
    return result;
  }

}
