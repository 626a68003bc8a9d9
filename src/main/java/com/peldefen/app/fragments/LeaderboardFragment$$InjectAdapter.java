package com.peldefen.app.fragments;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.sync.LeaderboardSyncManager;
import com.peldefen.app.sync.UserLeaderboardSyncManager;
import com.peldefen.app.utils.AndroidDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's injectable dependencies.
 * This adapter assumes that subclasses don't declare injectable
 * constructors. This adapter may be shared by a object's subclasses
 * that don't declare their own @Inject members.
 *
 * This class is instantiated by Dagger and should not be referenced by
 * application code.
 */
public final class LeaderboardFragment$$InjectAdapter extends Binding<LeaderboardFragment>
        implements Provider<LeaderboardFragment>, MembersInjector<LeaderboardFragment> {
    private Binding<AndroidDevice> mAndroidDevice;
    private Binding<LeaderboardSyncManager> mLeaderboardSyncManager;
    private Binding<UserLeaderboardSyncManager> mUserLeaderboardSyncManager;
    private Binding<ActivityFragmentManager> mActivityFragmentManager;
    private Binding<DbManager> mDbManager;
    private Binding<IContentReader> mContentReader;
    private Binding<GroupConfigManager> mManager;
    private Binding<AnalyticsManager> mAnalytics;
    private Binding<BaseFragment> supertype;

    /**
     * The first key is used for providing instances and the "members/" key for member injection.
     * false means not a singleton, so each get() builds a new fragment.
     */
    public LeaderboardFragment$$InjectAdapter() {
        super("com.peldefen.app.fragments.LeaderboardFragment", "members/com.peldefen.app.fragments.LeaderboardFragment", false, LeaderboardFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified type name. Moving or renaming a dependency
        // class means changing its key string here.
        mAndroidDevice = (Binding<AndroidDevice>) linker.requestBinding("com.peldefen.app.utils.AndroidDevice", LeaderboardFragment.class, getClass().getClassLoader());
        mLeaderboardSyncManager = (Binding<LeaderboardSyncManager>) linker.requestBinding("com.peldefen.app.sync.LeaderboardSyncManager", LeaderboardFragment.class, getClass().getClassLoader());
        mUserLeaderboardSyncManager = (Binding<UserLeaderboardSyncManager>) linker.requestBinding("com.peldefen.app.sync.UserLeaderboardSyncManager", LeaderboardFragment.class, getClass().getClassLoader());
        mActivityFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager", LeaderboardFragment.class, getClass().getClassLoader());
        mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", LeaderboardFragment.class, getClass().getClassLoader());
        mContentReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader", LeaderboardFragment.class, getClass().getClassLoader());
        mManager = (Binding<GroupConfigManager>) linker.requestBinding("com.peldefen.app.config.GroupConfigManager", LeaderboardFragment.class, getClass().getClassLoader());
        mAnalytics = (Binding<AnalyticsManager>) linker.requestBinding("com.peldefen.app.analytics.AnalyticsManager", LeaderboardFragment.class, getClass().getClassLoader());
        // The "members/" key asks for BaseFragment's member injector rather than a provider, so
        // the inherited fields are filled too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", LeaderboardFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect transitive dependencies for injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into getBindings, because building the
        // fragment needs no injected constructor arguments.
        injectMembersBindings.add(mAndroidDevice);
        injectMembersBindings.add(mLeaderboardSyncManager);
        injectMembersBindings.add(mUserLeaderboardSyncManager);
        injectMembersBindings.add(mActivityFragmentManager);
        injectMembersBindings.add(mDbManager);
        injectMembersBindings.add(mContentReader);
        injectMembersBindings.add(mManager);
        injectMembersBindings.add(mAnalytics);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding's
     * contract. Dependencies are automatically wired using field
     * injection.
     */
    @Override
    public LeaderboardFragment get() {
        // Uses the no-argument constructor, then injects the fields.
        LeaderboardFragment result = new LeaderboardFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code result}.
     * Dependencies are automatically wired using field injection.
     */
    @Override
    public void injectMembers(LeaderboardFragment object) {
        // This class's fields are set first, then BaseFragment's through the supertype binding.
        object.mAndroidDevice = mAndroidDevice.get();
        object.mLeaderboardSyncManager = mLeaderboardSyncManager.get();
        object.mUserLeaderboardSyncManager = mUserLeaderboardSyncManager.get();
        object.mActivityFragmentManager = mActivityFragmentManager.get();
        object.mDbManager = mDbManager.get();
        object.mContentReader = mContentReader.get();
        object.mManager = mManager.get();
        object.mAnalytics = mAnalytics.get();
        supertype.injectMembers(object);
    }

}
