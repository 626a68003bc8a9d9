/*
 * Supplies a singleton SummaryMessageFactory to the Dagger graph, passing a Context to its
 * constructor and then setting its Context field. attach requests the Context binding twice: once
 * for the constructor argument, reported under getBindings, and once for the field, reported under
 * member injection. get builds the object and then injects members, so attach must run first.
 */
package com.peldefen.app.scenario;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SummaryMessageFactory$$InjectAdapter extends Binding<SummaryMessageFactory> implements Provider<SummaryMessageFactory>, MembersInjector<SummaryMessageFactory> {
  private Binding<Context> contextParamBinding;
  private Binding<Context> contextFieldBinding;

  public SummaryMessageFactory$$InjectAdapter() {
    super("com.peldefen.app.scenario.SummaryMessageFactory", "members/com.peldefen.app.scenario.SummaryMessageFactory", true, SummaryMessageFactory.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    contextParamBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SummaryMessageFactory.class, getClass().getClassLoader());
    contextFieldBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SummaryMessageFactory.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextParamBinding);
    injectMembersBindings.add(contextFieldBinding);
  }

  @Override public SummaryMessageFactory get() {
    // The constructor uses its context at once to load strings; the field is set only afterwards.
    SummaryMessageFactory result = new SummaryMessageFactory(contextParamBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SummaryMessageFactory object) {
    object.mContext = contextFieldBinding.get();
  }
}
