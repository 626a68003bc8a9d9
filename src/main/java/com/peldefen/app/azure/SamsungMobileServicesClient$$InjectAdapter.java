/*
 * Supplies SamsungMobileServicesClient instances to the Dagger 1 object graph. The constructor
 * registers the binding under the class key and a members key, with the true flag marking it as a
 * singleton. attach resolves one binding per injected field through the Linker, and
 * getDependencies reports them so the graph can validate and link them. get builds a client and
 * fills its fields. attach must run before get or injectMembers, because every field binding stays
 * null until then.
 */
package com.peldefen.app.azure;

import com.google.gson.Gson;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.peldefen.app.App;
import com.peldefen.app.database.DbManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SamsungMobileServicesClient$$InjectAdapter extends Binding<SamsungMobileServicesClient> implements Provider<SamsungMobileServicesClient>, MembersInjector<SamsungMobileServicesClient> {
  private Binding<DbManager> mDbManager;
  private Binding<MobileServiceClient> mClient;
  private Binding<App> mApplication;
  private Binding<Gson> gson;
  private Binding<Bus> mBus;

  public SamsungMobileServicesClient$$InjectAdapter() {
    // The first key answers requests for the type, the second answers member-only injection, and
    // the class is recorded as the requirer for error messages.
    super("com.peldefen.app.azure.SamsungMobileServicesClient", "members/com.peldefen.app.azure.SamsungMobileServicesClient", true, SamsungMobileServicesClient.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name; lookups use this adapter's class loader so the
    // bound classes resolve in the same loader.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", SamsungMobileServicesClient.class, getClass().getClassLoader());
    mClient = (Binding<MobileServiceClient>) linker.requestBinding("com.microsoft.windowsazure.mobileservices.MobileServiceClient", SamsungMobileServicesClient.class, getClass().getClassLoader());
    mApplication = (Binding<App>) linker.requestBinding("com.peldefen.app.App", SamsungMobileServicesClient.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SamsungMobileServicesClient.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SamsungMobileServicesClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and getBindings stays empty, because the constructor
    // takes no arguments and all dependencies arrive through fields.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(mBus);
  }

  @Override
  public SamsungMobileServicesClient get() {
    // The client's no-argument constructor does nothing, so the object is unusable until
    // injectMembers fills it on the next line.
    SamsungMobileServicesClient result = new SamsungMobileServicesClient();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SamsungMobileServicesClient object) {
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
    object.mApplication = mApplication.get();
    object.gson = gson.get();
    object.mBus = mBus.get();
  }

}
