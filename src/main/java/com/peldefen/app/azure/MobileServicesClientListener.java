/*
 * Callback that receives a typed result on success or an error string.
 */
package com.peldefen.app.azure;

public abstract class MobileServicesClientListener<T> {
    public abstract void onTaskCompleted(T result);
    public abstract void onError(String error);
}
