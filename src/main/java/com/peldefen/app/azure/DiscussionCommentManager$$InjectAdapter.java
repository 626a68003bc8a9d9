package com.peldefen.app.azure;

import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder for {@link com.peldefen.app.azure.DiscussionCommentManager}.
 */
public final class DiscussionCommentManager$$InjectAdapter extends Binding<DiscussionCommentManager> implements Provider<DiscussionCommentManager>, MembersInjector<DiscussionCommentManager> {
  private Binding<DbManager> mDbManager;
  private Binding<SamsungMobileServicesClient> mClient;
  private Binding<MobileServiceResponseParser> mResponseParser;

  public DiscussionCommentManager$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get() builds a new
    // manager.
    super("com.peldefen.app.azure.DiscussionCommentManager", "members/com.peldefen.app.azure.DiscussionCommentManager", false, DiscussionCommentManager.class);
  }

  /**
   * Used internally by the service loader to link dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name, so moving or renaming a dependency
    // type means updating these strings.
    mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", DiscussionCommentManager.class, getClass().getClassLoader());
    mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", DiscussionCommentManager.class, getClass().getClassLoader());
    mResponseParser = (Binding<MobileServiceResponseParser>) linker.requestBinding("com.peldefen.app.azure.MobileServiceResponseParser", DiscussionCommentManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally by the service loader to learn the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, because the class takes them through fields
    // rather than constructor parameters.
    injectMembersBindings.add(mDbManager);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mResponseParser);
  }

  /**
   * Returns the binding for {@link com.peldefen.app.azure.DiscussionCommentManager}.
   */
  @Override
  public DiscussionCommentManager get() {
    DiscussionCommentManager result = new DiscussionCommentManager();
    // Fields are filled after construction, so the constructor cannot use them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its' dependencies.
   */
  @Override
  public void injectMembers(DiscussionCommentManager object) {
    // attach must have run first, or these bindings are null.
    object.mDbManager = mDbManager.get();
    object.mClient = mClient.get();
    object.mResponseParser = mResponseParser.get();
  }

}
