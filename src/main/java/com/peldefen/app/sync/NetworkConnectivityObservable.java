package com.peldefen.app.sync;

import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkConnectivityObservable extends Observable {

    @Inject
    public NetworkConnectivityObservable() {

    }

    public void networkStatusChanged(boolean networkAccess) {
        // Without setChanged, notifyObservers does nothing. Observers receive the status flag.
        setChanged();
        notifyObservers(networkAccess);
        clearChanged();
    }

}
