package com.peldefen.app.azure;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a constructor injection.
 */
public final class MobileServiceResponseParser$$InjectAdapter extends Binding<MobileServiceResponseParser>
        implements Provider<MobileServiceResponseParser>, MembersInjector<MobileServiceResponseParser> {

    /**
     * Resolved in attach; get and injectMembers need attach to have run first.
     */
    private Binding<JsonParser> mJsonParser;
    private Binding<Tracker> mTracker;
    private Binding<Context> mContext;

    /** Creates a binding for {@code MobileServiceResponseParser}. */
    public MobileServiceResponseParser$$InjectAdapter() {
        // The first key is the provided type and the second the member-injection key. The true
        // flag marks the binding as a singleton.
        super("com.peldefen.app.azure.MobileServiceResponseParser", "members/com.peldefen.app.azure.MobileServiceResponseParser", true, MobileServiceResponseParser.class);
    }

    /**
     * Links {@code MobileServiceResponseParser} to dependencies, storing those bindings for future
     * use generating instances and performing member injection.
     */
    @SuppressWarnings("unchecked") // Unchecked is safe as we are using a literal for the raw type.
    @Override
    public void attach(Linker linker) {
        // Get the bindings for each of the dependencies.
        mJsonParser = (Binding<JsonParser>) linker.requestBinding("com.google.gson.JsonParser", MobileServiceResponseParser.class, getClass().getClassLoader());
        mTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", MobileServiceResponseParser.class, getClass().getClassLoader());
        mContext = (Binding<Context>) linker.requestBinding("android.content.Context", MobileServiceResponseParser.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are field dependencies, so they go only into the members set.
        injectMembersBindings.add(mJsonParser);
        injectMembersBindings.add(mTracker);
        injectMembersBindings.add(mContext);
    }

    @Override
    public MobileServiceResponseParser get() {
        // Only the no-arg constructor is used. The instance stays incomplete until injectMembers
        // has set all three fields.
        MobileServiceResponseParser result = new MobileServiceResponseParser();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MobileServiceResponseParser object) {
        object.mJsonParser = mJsonParser.get();
        object.mTracker = mTracker.get();
        object.mContext = mContext.get();
    }
}
