/*
 * Supplies UserLeaderboardSyncManager to the Dagger graph. attach resolves bindings for the
 * database manager, the mobile services client and Gson, and getDependencies reports them as
 * members-injection dependencies. get constructs the manager and fills those fields via
 * injectMembers, which only works after attach has run.
 */
package com.peldefen.app.sync;

import com.google.gson.Gson;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserLeaderboardSyncManager$$InjectAdapter extends Binding<UserLeaderboardSyncManager> implements Provider<UserLeaderboardSyncManager>, MembersInjector<UserLeaderboardSyncManager> {
    private Binding<DbManager> mDbManager;
    private Binding<SamsungMobileServicesClient> mClient;
    private Binding<Gson> gson;

    public UserLeaderboardSyncManager$$InjectAdapter() {
        // True makes the binding a singleton, matching the class's @Singleton annotation, so a
        // listener set on it stays with the one shared instance.
        super("com.peldefen.app.sync.UserLeaderboardSyncManager", "members/com.peldefen.app.sync.UserLeaderboardSyncManager", true, UserLeaderboardSyncManager.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        this.mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", UserLeaderboardSyncManager.class, getClass().getClassLoader());
        this.mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", UserLeaderboardSyncManager.class, getClass().getClassLoader());
        // Gson is taken from the graph rather than created here, so whatever configuration that
        // binding provides applies to ranking parsing.
        this.gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", UserLeaderboardSyncManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // No constructor arguments exist, so getBindings stays empty and every dependency is a
        // members-injection one.
        injectMembersBindings.add(this.mDbManager);
        injectMembersBindings.add(this.mClient);
        injectMembersBindings.add(this.gson);
    }

    @Override
    public UserLeaderboardSyncManager get() {
        UserLeaderboardSyncManager result = new UserLeaderboardSyncManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(UserLeaderboardSyncManager object) {
        object.mDbManager = this.mDbManager.get();
        object.mClient = this.mClient.get();
        object.gson = this.gson.get();
    }
}
