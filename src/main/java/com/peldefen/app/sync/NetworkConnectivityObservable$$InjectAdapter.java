/*
 * Provides NetworkConnectivityObservable to the Dagger graph by calling its no-arg constructor. It
 * has no injected fields, so it needs no attach step, and the true flag marks it as a singleton.
 */
package com.peldefen.app.sync;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class NetworkConnectivityObservable$$InjectAdapter extends Binding<NetworkConnectivityObservable> implements Provider<NetworkConnectivityObservable> {

    public NetworkConnectivityObservable$$InjectAdapter() {
        super("com.peldefen.app.sync.NetworkConnectivityObservable", "members/com.peldefen.app.sync.NetworkConnectivityObservable", true, NetworkConnectivityObservable.class);
    }


    @Override
    public NetworkConnectivityObservable get() {
        NetworkConnectivityObservable result = new NetworkConnectivityObservable();
        return result;
    }
}
