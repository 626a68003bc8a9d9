/*
 * Creates and fills ContentPushNotifcationFragment instances for the dependency graph. attach
 * resolves one binding per injected field, plus the members-only binding of BaseFragment.
 * getDependencies reports those bindings so the linker can order them, and get and injectMembers
 * then read values from them. Every other method reads the binding fields, which stay null until
 * attach has run, so attach must come first. injectMembers sets the fragment's own fields first
 * and then lets the supertype binding fill the inherited ones.
 */
package com.peldefen.app.fragments;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for
 * Member injection of {@link com.peldefen.app.fragments.ContentPushNotifcationFragment}.
 */
public final class ContentPushNotifcationFragment$$InjectAdapter
        extends Binding<ContentPushNotifcationFragment>
        implements Provider<ContentPushNotifcationFragment>,
        MembersInjector<ContentPushNotifcationFragment> {
    /**
     * Each field holds the binding for the same-named field of the fragment, and injectMembers
     * copies its value across.
     */
    private Binding<NotificationObservable> mNotificationObservable;
    private Binding<DbManager> mDbManager;
    private Binding<ScenarioPlayer> mScenarioPlayer;
    private Binding<ScenarioManager> mScenarioManager;
    private Binding<IContentReader> mReader;
    private Binding<ActivityFragmentManager> mFragmentManager;
    /**
     * Members-only binding for BaseFragment, used to fill the fields the fragment inherits, never
     * to create a BaseFragment.
     */
    private Binding<BaseFragment> supertype;

    public ContentPushNotifcationFragment$$InjectAdapter() {
        // The first key finds get() as a provider and the "members/"-prefixed key finds
        // injectMembers. The false flag marks the binding as not singleton, so every get() builds
        // a new fragment.
        super("com.peldefen.app.fragments.ContentPushNotifcationFragment",
                "members/com.peldefen.app.fragments.ContentPushNotifcationFragment",
                false,
                ContentPushNotifcationFragment.class);
    }

    /**
     * Link the binding with its dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the dependency's fully qualified type name; the fragment class is passed as
        // the requester so linker errors can name who needed it.
        mNotificationObservable =
                (Binding<NotificationObservable>) linker.requestBinding(
                        "com.peldefen.app.notifications.NotificationObservable",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        mDbManager =
                (Binding<DbManager>) linker.requestBinding(
                        "com.peldefen.app.database.DbManager",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        mScenarioPlayer =
                (Binding<ScenarioPlayer>) linker.requestBinding(
                        "com.peldefen.app.scenario.ScenarioPlayer",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        mScenarioManager =
                (Binding<ScenarioManager>) linker.requestBinding(
                        "com.peldefen.app.scenario.ScenarioManager",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        mReader =
                (Binding<IContentReader>) linker.requestBinding(
                        "com.zenvelio.common.resourceManager.IContentReader",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        mFragmentManager =
                (Binding<ActivityFragmentManager>) linker.requestBinding(
                        "com.peldefen.app.fragments.ActivityFragmentManager",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader());
        // The "members/" key requests only field injection of the superclass. The two trailing
        // flags let the request succeed even if BaseFragment has no injectable members of its own.
        supertype =
                (Binding<BaseFragment>) linker.requestBinding(
                        "members/com.peldefen.app.activities.BaseFragment",
                        ContentPushNotifcationFragment.class,
                        getClass().getClassLoader(),
                        false, true);
    }

    /**
     * Collect the transitive dependencies of a binding.  These can be used by a
     * linker to provide a topological ordering of bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // getBindings stays empty because the fragment is built with a no-argument constructor.
        // All seven bindings, the supertype included, are members dependencies.
        injectMembersBindings.add(mNotificationObservable);
        injectMembersBindings.add(mDbManager);
        injectMembersBindings.add(mScenarioPlayer);
        injectMembersBindings.add(mScenarioManager);
        injectMembersBindings.add(mReader);
        injectMembersBindings.add(mFragmentManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a new, fully injected instance of
     * {@code com.peldefen.app.fragments.ContentPushNotifcationFragment}.
     */
    @Override
    public ContentPushNotifcationFragment get() {
        // Because the constructor takes nothing, every dependency arrives through injectMembers,
        // and each call returns a fresh instance.
        ContentPushNotifcationFragment result = new ContentPushNotifcationFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} fields in the provided instance of
     * {@code com.peldefen.app.fragments.ContentPushNotifcationFragment}.
     *
     * @param object An instance of
     * {@code
     * com.peldefen.app.fragments.ContentPushNotifcationFragment}.
     */
    @Override
    public void injectMembers(ContentPushNotifcationFragment object) {
        // Each value comes from its own binding's get(), so whether it is shared or new depends on
        // that binding, not on this adapter.
        object.mNotificationObservable = mNotificationObservable.get();
        object.mDbManager = mDbManager.get();
        object.mScenarioPlayer = mScenarioPlayer.get();
        object.mScenarioManager = mScenarioManager.get();
        object.mReader = mReader.get();
        object.mFragmentManager = mFragmentManager.get();
        // Runs last so the inherited BaseFragment fields are filled too; without it those fields
        // would stay unset.
        supertype.injectMembers(object);
    }
}
