package com.peldefen.app.azure;

import com.google.gson.Gson;
import com.peldefen.app.utils.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder for {@link com.peldefen.app.azure.MobileClientRxWrapper}.
 */
public final class MobileClientRxWrapper$$InjectAdapter extends Binding<MobileClientRxWrapper> implements Provider<MobileClientRxWrapper>, MembersInjector<MobileClientRxWrapper> {
  private Binding<NetworkUtil> networkUtil;
  private Binding<Gson> gson;
  private Binding<SamsungMobileServicesClient> mClient;

  public MobileClientRxWrapper$$InjectAdapter() {
    // False marks this binding as not a singleton, so each get() builds a new wrapper with its own
    // fields.
    super("com.peldefen.app.azure.MobileClientRxWrapper", "members/com.peldefen.app.azure.MobileClientRxWrapper", false, MobileClientRxWrapper.class);
  }

  /**
   * Used internally by the service loader to link dependencies.
   */
  @Override
  public void attach(Linker linker) {
    networkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.peldefen.app.utils.NetworkUtil", MobileClientRxWrapper.class, getClass().getClassLoader());
    // Gson is requested by its class name like the other dependencies, so some module must provide
    // a Gson binding.
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MobileClientRxWrapper.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", MobileClientRxWrapper.class, getClass().getClassLoader());
  }

  /**
   * Used internally by the service loader to learn the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, since the wrapper takes them through fields.
    injectMembersBindings.add(networkUtil);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(mClient);
  }

  /**
   * Returns the binding for {@link com.peldefen.app.azure.MobileClientRxWrapper}.
   */
  @Override
  public MobileClientRxWrapper get() {
    MobileClientRxWrapper result = new MobileClientRxWrapper();
    // Fields are filled after construction, so the constructor cannot use them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its' dependencies.
   */
  @Override
  public void injectMembers(MobileClientRxWrapper object) {
    // attach must have run first, or these bindings are null.
    object.networkUtil = networkUtil.get();
    object.gson = gson.get();
    object.mClient = mClient.get();
  }

}
