/*
 * Supplies NetworkConnectivityManager instances to a Dagger object graph by field injection. The
 * linker first calls attach, which resolves one binding per injected field. getDependencies then
 * reports those bindings as members-injection dependencies. get builds the manager with its no-arg
 * constructor, and injectMembers copies each resolved value into the matching package-private
 * field. The binding fields here stay null until attach has run, so get and injectMembers depend
 * on that order.
 */
package com.peldefen.app.sync;

import android.content.Context;

import com.peldefen.app.App;
import com.peldefen.app.notifications.NotificationObservable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkConnectivityManager$$InjectAdapter extends Binding<NetworkConnectivityManager> implements Provider<NetworkConnectivityManager>, MembersInjector<NetworkConnectivityManager> {
    private Binding<Context> mContext;
    private Binding<App> mApp;
    private Binding<NotificationSyncManager> mNotificationSyncManager;
    private Binding<NotificationObservable> mNotificationObservable;
    private Binding<NetworkConnectivityObservable> mNetworkObservable;

    public NetworkConnectivityManager$$InjectAdapter() {
        // The first key serves provision and the second, prefixed with members/, serves members
        // injection. True marks the binding as a singleton, matching the class's @Singleton
        // annotation.
        super("com.peldefen.app.sync.NetworkConnectivityManager", "members/com.peldefen.app.sync.NetworkConnectivityManager", true, NetworkConnectivityManager.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified name of the field's type. The manager's class is passed
        // as the requester, and this adapter's class loader is used to look the binding up.
        this.mContext = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkConnectivityManager.class, getClass().getClassLoader());
        this.mApp = (Binding<App>) linker.requestBinding("com.peldefen.app.App", NetworkConnectivityManager.class, getClass().getClassLoader());
        this.mNotificationSyncManager = (Binding<NotificationSyncManager>) linker.requestBinding("com.peldefen.app.sync.NotificationSyncManager", NetworkConnectivityManager.class, getClass().getClassLoader());
        this.mNotificationObservable = (Binding<NotificationObservable>) linker.requestBinding("com.peldefen.app.notifications.NotificationObservable", NetworkConnectivityManager.class, getClass().getClassLoader());
        this.mNetworkObservable = (Binding<NetworkConnectivityObservable>) linker.requestBinding("com.peldefen.app.sync.NetworkConnectivityObservable", NetworkConnectivityManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members-injection set and none into getBindings, because
        // the manager's constructor takes no arguments.
        injectMembersBindings.add(this.mContext);
        injectMembersBindings.add(this.mApp);
        injectMembersBindings.add(this.mNotificationSyncManager);
        injectMembersBindings.add(this.mNotificationObservable);
        injectMembersBindings.add(this.mNetworkObservable);
    }

    @Override
    public NetworkConnectivityManager get() {
        NetworkConnectivityManager result = new NetworkConnectivityManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NetworkConnectivityManager object) {
        object.mContext = this.mContext.get();
        object.mApp = this.mApp.get();
        object.mNotificationSyncManager = this.mNotificationSyncManager.get();
        object.mNotificationObservable = this.mNotificationObservable.get();
        object.mNetworkObservable = this.mNetworkObservable.get();
    }
}
