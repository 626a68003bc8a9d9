package com.peldefen.app.azure;

import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder for {@link com.peldefen.app.azure.DiscussionManager}.
 */
public final class DiscussionManager$$InjectAdapter extends Binding<DiscussionManager> implements Provider<DiscussionManager>, MembersInjector<DiscussionManager> {
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<MobileServiceResponseParser> mResponseParser;

  public DiscussionManager$$InjectAdapter() {
    // True here matches @Singleton on DiscussionManager, so a single instance is kept; the two
    // must agree.
    super("com.peldefen.app.azure.DiscussionManager", "members/com.peldefen.app.azure.DiscussionManager", true, DiscussionManager.class);
  }

  /**
   * Used internally by the service loader to link dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name, so these strings must follow any
    // rename or move.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", DiscussionManager.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", DiscussionManager.class, getClass().getClassLoader());
    mResponseParser = (Binding<MobileServiceResponseParser>) linker.requestBinding("com.peldefen.app.azure.MobileServiceResponseParser", DiscussionManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally by the service loader to learn the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, since DiscussionManager uses field injection.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mResponseParser);
  }

  /**
   * Returns the binding for {@link com.peldefen.app.azure.DiscussionManager}.
   */
  @Override
  public DiscussionManager get() {
    DiscussionManager result = new DiscussionManager();
    // Fields are set after construction, so the constructor cannot rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its' dependencies.
   */
  @Override
  public void injectMembers(DiscussionManager object) {
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
    object.mResponseParser = mResponseParser.get();
  }

}
