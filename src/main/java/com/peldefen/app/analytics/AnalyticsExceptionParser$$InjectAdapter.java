/*
 * Dagger members-injection binding for AnalyticsExceptionParser. attach resolves the DbManager
 * binding, getDependencies reports it, and injectMembers writes the resolved value into the
 * parser's field.
 */
package com.peldefen.app.analytics;

import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AnalyticsExceptionParser$$InjectAdapter extends Binding<AnalyticsExceptionParser> implements MembersInjector<AnalyticsExceptionParser> {
  private Binding<DbManager> mDbManager;

  public AnalyticsExceptionParser$$InjectAdapter() {
    // The provide key is null, so this binding cannot create parsers. It only injects into parsers
    // that already exist, which matches the parser's constructor taking an App.
    super(null, "members/com.peldefen.app.analytics.AnalyticsExceptionParser", false, AnalyticsExceptionParser.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", AnalyticsExceptionParser.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDbManager);
  }

  @Override
  public void injectMembers(AnalyticsExceptionParser object) {
    object.mDbManager = mDbManager.get();
  }
}
