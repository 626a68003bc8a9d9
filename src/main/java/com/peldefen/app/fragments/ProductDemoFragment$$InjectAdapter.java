/*
 * Supplies ProductDemoFragment instances and fills their injected fields for the dependency graph.
 * attach resolves one binding for each injected field, plus one for the BaseFragment members.
 * getDependencies reports all of them so the linker can check them. injectMembers copies a value
 * from each binding into the fragment and then hands the same object to the supertype binding.
 * attach must run before get or injectMembers, because every binding field is null until then.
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

/**
 * A binding that supports field and method injection.
 */
public final class ProductDemoFragment$$InjectAdapter extends Binding<ProductDemoFragment>
    implements Provider<ProductDemoFragment>, MembersInjector<ProductDemoFragment> {
  private Binding<ProductDemoJavaScriptInterface> productDemoJavaScriptInterface;
  private Binding<AndroidDevice> mAndroidDevice;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;
  private Binding<AnalyticsManager> mAnalytics;
  private Binding<BaseFragment> supertype;

  /**
   * The false flag marks the binding as not a singleton, so each get call builds a new fragment.
   * The members key lets a fragment that the platform has already created be injected in place.
   */
  public ProductDemoFragment$$InjectAdapter() {
    super("com.peldefen.app.fragments.ProductDemoFragment", "members/com.peldefen.app.fragments.ProductDemoFragment", false, ProductDemoFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    productDemoJavaScriptInterface = (Binding<ProductDemoJavaScriptInterface>) linker.requestBinding("com.peldefen.app.fragments.ProductDemoJavaScriptInterface", ProductDemoFragment.class, getClass().getClassLoader());
    mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ProductDemoFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", ProductDemoFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", ProductDemoFragment.class, getClass().getClassLoader());
    // The false flag lets this binding resolve even when BaseFragment declares no injected members
    // of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", ProductDemoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because the fragment
    // is built with its no-argument constructor.
    injectMembersBindings.add(productDemoJavaScriptInterface);
    injectMembersBindings.add(mAndroidDevice);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProductDemoFragment get() {
    ProductDemoFragment result = new ProductDemoFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProductDemoFragment object) {
    object.productDemoJavaScriptInterface = productDemoJavaScriptInterface.get();
    object.mAndroidDevice = mAndroidDevice.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    object.mAnalytics = mAnalytics.get();
    // This runs after the subclass fields are set, so the BaseFragment fields on the same object
    // are filled last.
    supertype.injectMembers(object);
  }
}
