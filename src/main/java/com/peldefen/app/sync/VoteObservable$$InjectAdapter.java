package com.peldefen.app.sync;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<VoteObservable>} implementation which satisfies JIT bindings
 * for classes with {@literal @}{@link javax.inject.Inject @Inject}-annotated
 * constructors.
 */
public final class VoteObservable$$InjectAdapter extends Binding<VoteObservable> implements Provider<VoteObservable> {
  /**
   * The true flag makes this a singleton. There are no injected fields, so get only calls the
   * constructor.
   */
  public VoteObservable$$InjectAdapter() {
    super("com.peldefen.app.sync.VoteObservable", "members/com.peldefen.app.sync.VoteObservable", true, VoteObservable.class);
  }

  @Override
  public VoteObservable get() {
    VoteObservable result = new VoteObservable();
    return result;
  }

}
