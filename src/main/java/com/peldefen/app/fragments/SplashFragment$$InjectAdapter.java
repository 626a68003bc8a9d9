/*
 * Lets Dagger build and fill a SplashFragment. attach looks up bindings for the analytics manager,
 * the device helper and the BaseFragment members, and getDependencies reports them to the linker.
 * get and injectMembers then copy the bound values into the fragment's fields. attach must run
 * before injectMembers, because the three binding fields stay null until it does.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashFragment$$InjectAdapter extends Binding<SplashFragment> implements Provider<SplashFragment>, MembersInjector<SplashFragment> {
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<AndroidDevice> mDevice;
  private Binding<BaseFragment> supertype;

  public SplashFragment$$InjectAdapter() {
    // Passing false marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.peldefen.app.fragments.SplashFragment", "members/com.peldefen.app.fragments.SplashFragment", false, SplashFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", SplashFragment.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", SplashFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", SplashFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashFragment get() {
    SplashFragment result = new SplashFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashFragment object) {
    object.mAnalytics = mAnalytics.get();
    object.mDevice = mDevice.get();
    // Base-class fields are filled after this class's own fields, by handing the same object to
    // the BaseFragment members binding.
    supertype.injectMembers(object);
  }

}
