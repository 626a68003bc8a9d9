/*
 * Broadcasts voting events app-wide: each method marks the observable changed, notifies every
 * registered observer with a fixed string tag, then clears the flag.
 */
package com.peldefen.app.sync;

import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VoteObservable extends Observable {

    @Inject
    public VoteObservable() {
    }

    public void voteCast(){
        this.setChanged();
        this.notifyObservers("vote_cast");
        clearChanged();
    }

    public void voteCompleted(){
        this.setChanged();
        this.notifyObservers("vote_completed");
        clearChanged();
    }
}
