package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.azure.MobileClientRxWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code {@link com.peldefen.app.fragments.CertificationDashboardPhoneFragment}}'s
 * constructor (with no arguments) and its members injections.
 *
 */
public final class CertificationDashboardPhoneFragment$$InjectAdapter extends Binding<CertificationDashboardPhoneFragment>
    implements Provider<CertificationDashboardPhoneFragment>, MembersInjector<CertificationDashboardPhoneFragment> {

  private Binding<MobileClientRxWrapper> mClient;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;

  private Binding<BaseFragment> supertype;

  /**
   * The third argument false makes this binding not a singleton, so each get() builds a new
   * fragment.
   */
  public CertificationDashboardPhoneFragment$$InjectAdapter() {
    super("com.peldefen.app.fragments.CertificationDashboardPhoneFragment", "members/com.peldefen.app.fragments.CertificationDashboardPhoneFragment", false, CertificationDashboardPhoneFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Looks up the client binding by its class name; the fragment is given as the class that
    // requires it.
    mClient = (Binding<MobileClientRxWrapper>) linker.requestBinding("com.peldefen.app.azure.MobileClientRxWrapper", CertificationDashboardPhoneFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", CertificationDashboardPhoneFragment.class, getClass().getClassLoader());
    // Links the BaseFragment members binding so the superclass's own @Inject fields get filled as
    // well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", CertificationDashboardPhoneFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at injection time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes no arguments, so every binding counts only as a member-injection
    // dependency.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code com.peldefen.app.fragments.CertificationDashboardPhoneFragment}.
   */
  @Override
  public CertificationDashboardPhoneFragment get() {
    CertificationDashboardPhoneFragment result = new CertificationDashboardPhoneFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(CertificationDashboardPhoneFragment object) {
    // Sets this class's field first, then hands the same object to the superclass injector.
    object.mClient = mClient.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    supertype.injectMembers(object);
  }

}
