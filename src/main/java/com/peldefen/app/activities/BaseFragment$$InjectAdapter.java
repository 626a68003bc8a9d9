/*
 * Dagger binding for BaseFragment that can both build a fragment and fill the injected fields of
 * an existing one. The linker calls attach first, which looks up one binding per dependency by
 * key: plain type names for AndroidDevice and AnalyticsManager, and Named-qualified keys for the
 * six Typeface fields. getDependencies then reports all of them as members-injection dependencies.
 * get creates a fresh fragment and passes it to injectMembers, which assigns each resolved value
 * straight into the matching field, so those fields must not be private.
 */
package com.peldefen.app.activities;

import android.graphics.Typeface;

import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements Provider<BaseFragment>, MembersInjector<BaseFragment> {
  private Binding<AnalyticsManager> mAnalyticsManager;
  private Binding<Typeface> mBoldFont;
  private Binding<AndroidDevice> mDevice;
  private Binding<Typeface> mLightFont;
  private Binding<Typeface> mMediumFont;
  private Binding<Typeface> mRomanFont;
  private Binding<Typeface> mThinFont;
  private Binding<Typeface> mThinItalicFont;

  public BaseFragment$$InjectAdapter() {
    // Registers both a provide key and a members key, so this binding serves requests for the
    // fragment itself and for injecting one. The false marks it as not a singleton, and get builds
    // a new fragment on every call.
    super("com.peldefen.app.activities.BaseFragment", "members/com.peldefen.app.activities.BaseFragment", false, BaseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", BaseFragment.class, getClass().getClassLoader());
    // Each qualified key joins the Named value and the type, so "thin" here has to match the name
    // on the Typeface provider exactly or linking fails.
    mThinFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=thin)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mThinItalicFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=thin_italic)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mMediumFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=medium)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mBoldFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=bold)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mRomanFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=roman)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mLightFont = (Binding<Typeface>) linker.requestBinding("@javax.inject.Named(value=light)/android.graphics.Typeface", BaseFragment.class, getClass().getClassLoader());
    mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", BaseFragment.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, because the constructor
    // takes no arguments and all dependencies are fields.
    injectMembersBindings.add(mDevice);
    injectMembersBindings.add(mThinFont);
    injectMembersBindings.add(mThinItalicFont);
    injectMembersBindings.add(mMediumFont);
    injectMembersBindings.add(mBoldFont);
    injectMembersBindings.add(mRomanFont);
    injectMembersBindings.add(mLightFont);
    injectMembersBindings.add(mAnalyticsManager);
  }

  @Override
  public BaseFragment get() {
    BaseFragment result = new BaseFragment();
    // Fields are filled before the fragment is returned, so callers of get never see it
    // uninjected.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseFragment object) {
    // The bindings are null until attach has run, so the linker must attach this adapter before
    // any injection.
    object.mDevice = mDevice.get();
    object.mThinFont = mThinFont.get();
    object.mThinItalicFont = mThinItalicFont.get();
    object.mMediumFont = mMediumFont.get();
    object.mBoldFont = mBoldFont.get();
    object.mRomanFont = mRomanFont.get();
    object.mLightFont = mLightFont.get();
    object.mAnalyticsManager = mAnalyticsManager.get();
  }
}
