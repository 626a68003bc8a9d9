/*
 * Builds ProductDemoJavaScriptInterface objects and fills their fields for the dependency graph.
 * attach requests one binding for each injected field, and getDependencies reports all of them as
 * member dependencies. get constructs the object with its no-argument constructor, and
 * injectMembers then copies a value from each binding into the matching field. attach must have
 * run first, since every binding field is null until then.
 */
package com.peldefen.app.fragments;

import android.content.Context;

import com.peldefen.app.App;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.sync.UserSettingUploadManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that supports field and method injection.
 */
public final class ProductDemoJavaScriptInterface$$InjectAdapter extends Binding<ProductDemoJavaScriptInterface>
    implements Provider<ProductDemoJavaScriptInterface>, MembersInjector<ProductDemoJavaScriptInterface> {
  /**
   * Each of these ten fields is resolved by key in attach and read in injectMembers.
   */
  private Binding<Context> mContext;
  private Binding<App> mApplication;
  private Binding<UserSettingsProcessor> mUserSettingProcessor;
  private Binding<UserSettingUploadManager> mUserSettingUploadManager;
  private Binding<ScenarioManager> mScenarioManager;
  private Binding<AnalyticsManager> mAnalyticsManager;
  private Binding<DbManager> mDbManager;
  private Binding<MediaContentDownloadManager> mMediaContentDownloadManager;
  private Binding<PreferencesM> mPreferences;
  private Binding<AndroidDevice> mDevice;

  public ProductDemoJavaScriptInterface$$InjectAdapter() {
    // The true flag makes this a singleton binding, so the graph hands out one bridge that every
    // injecting fragment shares.
    super("com.peldefen.app.fragments.ProductDemoJavaScriptInterface", "members/com.peldefen.app.fragments.ProductDemoJavaScriptInterface", true, ProductDemoJavaScriptInterface.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the injected type, and the bridge class is passed as
    // the class requiring the binding.
    mContext = (Binding<Context>) linker.requestBinding("android.content.Context", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mApplication = (Binding<App>) linker.requestBinding("com.peldefen.app.App", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mUserSettingProcessor = (Binding<UserSettingsProcessor>) linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mUserSettingUploadManager = (Binding<UserSettingUploadManager>) linker.requestBinding("com.peldefen.app.sync.UserSettingUploadManager", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mMediaContentDownloadManager = (Binding<MediaContentDownloadManager>) linker.requestBinding("com.peldefen.app.sync.MediaContentDownloadManager", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mPreferences = (Binding<PreferencesM>) linker.requestBinding("com.peldefen.app.preference.PreferencesM", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
    mDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", ProductDemoJavaScriptInterface.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are no constructor dependencies, so getBindings stays empty and all ten bindings are
    // member dependencies.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mApplication);
    injectMembersBindings.add(mUserSettingProcessor);
    injectMembersBindings.add(mUserSettingUploadManager);
    injectMembersBindings.add(mScenarioManager);
    injectMembersBindings.add(mAnalyticsManager);
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mMediaContentDownloadManager);
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mDevice);
  }

  @Override
  public ProductDemoJavaScriptInterface get() {
    ProductDemoJavaScriptInterface result = new ProductDemoJavaScriptInterface();
    // Fields are filled before the object is returned, so callers of get receive a fully injected
    // bridge.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProductDemoJavaScriptInterface object) {
    // No supertype binding is requested, so only these ten fields are filled; the listener fields
    // are left for the fragment to set.
    object.mContext = mContext.get();
    object.mApplication = mApplication.get();
    object.mUserSettingProcessor = mUserSettingProcessor.get();
    object.mUserSettingUploadManager = mUserSettingUploadManager.get();
    object.mScenarioManager = mScenarioManager.get();
    object.mAnalyticsManager = mAnalyticsManager.get();
    object.mDbManager = mDbManager.get();
    object.mMediaContentDownloadManager = mMediaContentDownloadManager.get();
    object.mPreferences = mPreferences.get();
    object.mDevice = mDevice.get();
  }
}
