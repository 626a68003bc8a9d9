/*
 * App-wide singleton Observable that broadcasts notification events. A plain change passes no
 * argument, while a close passes the string "close" so observers can tell the two apart.
 */
package com.peldefen.app.notifications;

import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationObservable extends Observable {

    @Inject
    public NotificationObservable() {}

    public void notificationsHaveChanged() {
        setChanged();
        notifyObservers();
        clearChanged();
    }

    public void notificationClosed() {
        setChanged();
        notifyObservers("close");
        clearChanged();
    }
}
