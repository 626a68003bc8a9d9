/*
 * Supplies VerifyAuthenticationTokenTask instances to the Dagger object graph. attach resolves
 * bindings for the database and the service client, and getDependencies lists both for members
 * injection. get calls the no-argument constructor and then has injectMembers assign both fields.
 * The true flag in the constructor tells the graph to keep a single instance.
 */
package com.peldefen.app.sync;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a singleton.
 */
public final class VerifyAuthenticationTokenTask$$InjectAdapter extends Binding<VerifyAuthenticationTokenTask>
    implements Provider<VerifyAuthenticationTokenTask>, MembersInjector<VerifyAuthenticationTokenTask> 
{
  /**
   * Set in attach; get must not be called before linking or this binding is still null.
   */
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;


  public VerifyAuthenticationTokenTask$$InjectAdapter() {
    // Both lookup keys are the task's full class name, the second with the members/ prefix.
    super("com.peldefen.app.sync.VerifyAuthenticationTokenTask", "members/com.peldefen.app.sync.VerifyAuthenticationTokenTask", true, VerifyAuthenticationTokenTask.class);
  }


  @Override
  public void attach(Linker linker) {
    mDbManager = (Binding<DbManager>)linker.requestBinding("com.peldefen.app.database.DbManager", VerifyAuthenticationTokenTask.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>)linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", VerifyAuthenticationTokenTask.class, getClass().getClassLoader());
  }


  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, since both dependencies are injected into fields.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
  }


  @Override
  public VerifyAuthenticationTokenTask get() {
    VerifyAuthenticationTokenTask result = new VerifyAuthenticationTokenTask();
    injectMembers(result);
    return result;
  }


  @Override
  public void injectMembers(VerifyAuthenticationTokenTask object) {
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
  }

}
