/*
 * Injects the fields of an existing BaseResourceFragment for Dagger. attach resolves bindings for
 * the download manager, the device helper, the fragment manager and BaseFragment's members.
 * getDependencies reports those bindings, and injectMembers fills the three fields before
 * delegating to BaseFragment's binding.
 */
package com.peldefen.app.fragments;

import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Factory class used by Dagger to inject values into @Inject annotated fields.
 * 
 */
public final class BaseResourceFragment$$InjectAdapter extends Binding<BaseResourceFragment> implements MembersInjector<BaseResourceFragment> {
  private Binding<MediaContentDownloadManager> mMediaContentDownloadManager;
  private Binding<AndroidDevice> mDevice;
  private Binding<ActivityFragmentManager> mActivityFragmentManager;
  private Binding<BaseFragment> baseFragmentBinding;

  public BaseResourceFragment$$InjectAdapter() {
    // The provide key is null, so this binding never constructs instances and only injects into
    // fragments that already exist, as an abstract class requires.
    super(null, "members/com.peldefen.app.fragments.BaseResourceFragment", false, BaseResourceFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mMediaContentDownloadManager = (Binding<MediaContentDownloadManager>) linker.requestBinding("com.peldefen.app.sync.MediaContentDownloadManager", BaseResourceFragment.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", BaseResourceFragment.class, getClass().getClassLoader());
    mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", BaseResourceFragment.class, getClass().getClassLoader());
    // The flags let BaseFragment's members binding resolve even if BaseFragment has no @Inject
    // fields.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", BaseResourceFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All four bindings are members-injection dependencies, because nothing is constructed here.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mMediaContentDownloadManager);
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mActivityFragmentManager);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Subclass fields come first, then BaseFragment's members through the delegated binding.
   */
  @Override public void injectMembers(BaseResourceFragment object) {
    object.mMediaContentDownloadManager = mMediaContentDownloadManager.get();
    object.mDevice = mDevice.get();
    object.mActivityFragmentManager = mActivityFragmentManager.get();
    baseFragmentBinding.injectMembers(object);
  }

}
