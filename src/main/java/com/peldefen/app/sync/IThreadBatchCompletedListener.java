package com.peldefen.app.sync;

import java.util.List;

/**
 * Receives a batch outcome: an unauthorized flag plus the collected exceptions.
 */
public interface IThreadBatchCompletedListener {
    public void onBatchCompleted(boolean isUnauthorized, List<Exception> exceptions);
}
