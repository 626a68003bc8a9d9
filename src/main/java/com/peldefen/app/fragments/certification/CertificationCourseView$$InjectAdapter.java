package com.peldefen.app.fragments.certification;

import com.android.volley.toolbox.ImageLoader;
import com.zenvelio.common.resourceManager.IContentReader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.MembersInjector} implementation for {@link com.peldefen.app.fragments.certification.CertificationCourseView}.
 */
public final class CertificationCourseView$$InjectAdapter extends Binding<CertificationCourseView> implements MembersInjector<CertificationCourseView> {
  private Binding<IContentReader> reader;
  private Binding<ImageLoader> mImageLoader;

  public CertificationCourseView$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing view; false
    // marks it as not a singleton.
    super(null, "members/com.peldefen.app.fragments.certification.CertificationCourseView", false, com.peldefen.app.fragments.certification.CertificationCourseView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both field bindings are looked up by type key; the view class is named as the requester so
    // errors point to it.
    reader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", com.peldefen.app.fragments.certification.CertificationCourseView.class, getClass().getClassLoader());
    mImageLoader = (Binding<ImageLoader>) linker.requestBinding("com.android.volley.toolbox.ImageLoader", com.peldefen.app.fragments.certification.CertificationCourseView.class, getClass().getClassLoader());
  }

  /**
   * Reports the bindings needed to inject the members of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as members-injection dependencies, so the graph checks them before injectMembers
    // runs.
    injectMembersBindings.add(reader);
    injectMembersBindings.add(mImageLoader);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(com.peldefen.app.fragments.certification.CertificationCourseView object) {
    // Requires attach to have run first; a new value is taken from each binding on every
    // injection.
    object.reader = reader.get();
    object.mImageLoader = mImageLoader.get();
  }

}
