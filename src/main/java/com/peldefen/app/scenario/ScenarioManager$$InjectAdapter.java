package com.peldefen.app.scenario;

import android.content.Context;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.xml.XmlManifestFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@link ScenarioManager}.
 */
public final class ScenarioManager$$InjectAdapter extends Binding<ScenarioManager> implements Provider<ScenarioManager>, MembersInjector<ScenarioManager> {
  private Binding<XmlManifestFactory> mFactory;
  private Binding<DbManager> mDbManager;
  private Binding<Context> mContext;
  private Binding<UserSettingsProcessor> userSettingsProcessor;

  public ScenarioManager$$InjectAdapter() {
    // true makes ScenarioManager a singleton, so every injection shares one set of parsed lists
    // and one observer list.
    super("com.peldefen.app.scenario.ScenarioManager", "members/com.peldefen.app.scenario.ScenarioManager", true, ScenarioManager.class);
  }

  /**
   * Gets the bindings.
   *
   * @param linker The linker evaluating the binding
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names and must follow any rename or move of these types.
    mFactory = (Binding<XmlManifestFactory>)linker.requestBinding("com.peldefen.app.xml.XmlManifestFactory", ScenarioManager.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", ScenarioManager.class, getClass().getClassLoader());
    mContext = (Binding<Context>)linker.requestBinding("android.content.Context", ScenarioManager.class, getClass().getClassLoader());
    userSettingsProcessor = (Binding<UserSettingsProcessor>)linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", ScenarioManager.class, getClass().getClassLoader());
  }

  /**
  * Gets the parameters.
  *
  * @param getBindings The set of object graph bindings.
  * @param injectMembersBindings The set of other injections.
  */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes nothing; all four dependencies are fields, so only the members set is
    // filled.
    injectMembersBindings.add(mFactory);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(userSettingsProcessor);
  }

  /**
  * Returns an instance of the injectable type.
  *
  * @return instance
  */
  @Override
  public ScenarioManager get() {
    ScenarioManager result = new ScenarioManager();
    // Fields are null during the constructor and set only here, so the constructor cannot use
    // them.
    injectMembers(result);
    return result;
  }

  /**
  * Injects an object.
  *
  * @param object The object instance
  */
  @Override
  public void injectMembers(ScenarioManager object) {
    object.mFactory = mFactory.get();
    object.mDbManager = mDbManager.get();
    object.mContext = mContext.get();
    object.userSettingsProcessor = userSettingsProcessor.get();
  }
}
