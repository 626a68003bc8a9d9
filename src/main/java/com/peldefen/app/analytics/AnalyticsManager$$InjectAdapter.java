/*
 * Builds AnalyticsManager objects for the Dagger object graph. attach looks up bindings for the
 * two constructor arguments and the injected field. getDependencies reports them, split by how
 * they are used. get calls the constructor and then fills the field. attach must run before get or
 * injectMembers, because both read bindings that only attach assigns.
 */
package com.peldefen.app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} that creates
 * {@link AnalyticsManager} instances using constructor-based
 * dependency injection.
 */
public final class AnalyticsManager$$InjectAdapter extends Binding<AnalyticsManager>
        implements Provider<AnalyticsManager>,
        MembersInjector<AnalyticsManager> {
    private Binding<GoogleAnalytics> field_mGoogleAnalytics;
    private Binding<Context> parameter_context;
    private Binding<Tracker> parameter_tracker;

    public AnalyticsManager$$InjectAdapter() {
        // Registers the provide key and the members key for AnalyticsManager; the true flag marks
        // the binding as a singleton, matching the class annotation.
        super("com.peldefen.app.analytics.AnalyticsManager", "members/com.peldefen.app.analytics.AnalyticsManager", true, AnalyticsManager.class);
    }

    /**
     * Used internally to link bindings/provider together.
     */
    @Override
    public void attach(Linker linker) {
        parameter_context = (Binding<Context>) linker.requestBinding("android.content.Context", AnalyticsManager.class, getClass().getClassLoader());
        parameter_tracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", AnalyticsManager.class, getClass().getClassLoader());
        // Keys are fully qualified type names, and AnalyticsManager is passed as the requester so
        // that an unresolved key is reported against it.
        field_mGoogleAnalytics = (Binding<GoogleAnalytics>) linker.requestBinding("com.google.android.gms.analytics.GoogleAnalytics", AnalyticsManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(parameter_context);
        getBindings.add(parameter_tracker);
        // Constructor inputs go in the first set and the field in the second, so the graph knows
        // which bindings get needs and which injectMembers needs.
        injectMembersBindings.add(field_mGoogleAnalytics);
    }

    @Override
    public AnalyticsManager get() {
        AnalyticsManager result = new AnalyticsManager(parameter_context.get(), parameter_tracker.get());
        // Field injection runs only after the constructor returns, so mGoogleAnalytics is still
        // null inside the constructor.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AnalyticsManager object) {
        object.mGoogleAnalytics = field_mGoogleAnalytics.get();
    }

}
