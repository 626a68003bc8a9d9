/*
 * Contract for work that runs and reports a T result to a callback.
 */
package com.peldefen.app.sync;

import com.peldefen.app.comm.IServiceCaller;

public interface ITask<T> {
    void execute(IServiceCaller<T> listener);
}
