/*
 * Callback that receives the result of background work, or the exception that ended it.
 */
package com.peldefen.app.comm;

public interface IServiceCaller<T> {
    public void onBackgroundTaskComplete(T result, Exception error);

}
