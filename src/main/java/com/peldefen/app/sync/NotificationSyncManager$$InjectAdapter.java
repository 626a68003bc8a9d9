/*
 * Supplies NotificationSyncManager instances to the Dagger graph through field injection. attach
 * resolves a binding for each of the five injected types, and getDependencies lists them as
 * members-injection dependencies. get constructs the manager and then fills its fields through
 * injectMembers. attach has to run before get or injectMembers, since the binding fields start out
 * null.
 */
package com.peldefen.app.sync;

import android.content.Context;

import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.settings.UserSettingsProcessor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationSyncManager$$InjectAdapter extends Binding<NotificationSyncManager> implements Provider<NotificationSyncManager>, MembersInjector<NotificationSyncManager> {
    private Binding<DbManager> mDbManager;
    private Binding<SamsungMobileServicesClient> mClient;
    private Binding<Context> mContext;
    private Binding<UserSettingsProcessor> userSettingsProcessor;
    private Binding<PreferencesM> mPreferencesM;

    public NotificationSyncManager$$InjectAdapter() {
        // The false flag makes this binding non-singleton, so each get builds a new manager. The
        // class itself carries no @Singleton annotation.
        super("com.peldefen.app.sync.NotificationSyncManager", "members/com.peldefen.app.sync.NotificationSyncManager", false, NotificationSyncManager.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. The requesting class and this adapter's class
        // loader let the linker locate each binding and report on it.
        this.mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", NotificationSyncManager.class, getClass().getClassLoader());
        this.mClient = (Binding<SamsungMobileServicesClient>) linker.requestBinding("com.peldefen.app.azure.SamsungMobileServicesClient", NotificationSyncManager.class, getClass().getClassLoader());
        this.mContext = (Binding<Context>) linker.requestBinding("android.content.Context", NotificationSyncManager.class, getClass().getClassLoader());
        this.userSettingsProcessor = (Binding<UserSettingsProcessor>) linker.requestBinding("com.peldefen.app.settings.UserSettingsProcessor", NotificationSyncManager.class, getClass().getClassLoader());
        this.mPreferencesM = (Binding<PreferencesM>) linker.requestBinding("com.peldefen.app.preference.PreferencesM", NotificationSyncManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding is a members-injection dependency, and getBindings is left untouched
        // because construction needs no arguments.
        injectMembersBindings.add(this.mDbManager);
        injectMembersBindings.add(this.mClient);
        injectMembersBindings.add(this.mContext);
        injectMembersBindings.add(this.userSettingsProcessor);
        injectMembersBindings.add(this.mPreferencesM);
    }

    @Override
    public NotificationSyncManager get() {
        NotificationSyncManager result = new NotificationSyncManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NotificationSyncManager object) {
        // Direct assignment to package-private fields works only because this adapter sits in the
        // manager's own package.
        object.mDbManager = this.mDbManager.get();
        object.mClient = this.mClient.get();
        object.mContext = this.mContext.get();
        object.userSettingsProcessor = this.userSettingsProcessor.get();
        object.mPreferencesM = this.mPreferencesM.get();
    }
}
