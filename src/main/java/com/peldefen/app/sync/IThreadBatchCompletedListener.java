package com.peldefen.app.sync;

import java.util.List;

/**
 * Receives a batch outcome: a has-exception (batch failed) flag plus the collected exceptions.
 */
public interface IThreadBatchCompletedListener {
    public void onBatchCompleted(boolean hasException, List<Exception> exceptions);
}
