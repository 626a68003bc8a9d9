/*
 * Runs a batch of ITask jobs on a fixed-size thread pool and reports once when the whole batch has
 * finished. Callers queue tasks with addToQueue, and then startBatch submits them all and records
 * how many are outstanding. Each task's completion forwards to the caller's callback and counts
 * down; at zero, finish resets the state and tells the batch listener whether a non-ignored error
 * occurred. Errors are collected, sent to the analytics tracker and logged. cancel removes tasks
 * not yet started from the pool queue and counts them as done.
 */
package com.peldefen.app.sync;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.peldefen.app.App;
import com.peldefen.app.comm.IServiceCaller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WebServiceThreadPoolExecutor extends ThreadPoolExecutor {


    /**
     * Set by startBatch and cleared by finish; while it is true, addToQueue refuses new tasks so
     * the task list matches the counter.
     */
    boolean mIsRunningBatch;
    IThreadBatchCompletedListener threadBatchCompletedListener;

    //Pool Settings
    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal, so this timeout only matters if core threads are allowed
     * to time out.
     */
    private static final int KEEP_ALIVE_TIME = 1;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    private List<Runnable> mTasks;

    List<Exception> mException = new ArrayList<>();
    boolean mHasException;
    boolean mIsCancelled;
    /**
     * Number of batch tasks not yet reported complete; startBatch sets it from the task count, and
     * each completion and cancel lower it.
     */
    int mCount = 0;

    private Context mContext;


    /**
     * Core and maximum size both equal the processor count, so 4 cores gives 4 worker threads;
     * further tasks wait in the unbounded deque.
     */
    public WebServiceThreadPoolExecutor(Activity context) {
        super(
                NUMBER_OF_CORES,
                NUMBER_OF_CORES,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingDeque<Runnable>());

        mTasks = new ArrayList<>();
        mContext = context;
    }

    public <T> void addToQueue(ITask<T> task, IServiceCaller<T> callback) throws Exception {
        addToQueue(task, callback, false);
    }

    public <T> void addToQueue(final ITask<T> task, final IServiceCaller<T> callback, final boolean ignoreException) throws Exception
    {
        if(mIsRunningBatch)
            throw new Exception("Cannot add to batch while executing");

        mTasks.add(new Runnable() {
            @Override
            public void run() {
                task.execute(new IServiceCaller<T>() {
                    @Override
                    public void onBackgroundTaskComplete(T results, Exception e) {
                        // Errors arriving after cancel are neither recorded nor reported, but the
                        // caller's callback and the countdown below still run.
                        if (e != null && !mIsCancelled) {

                            // With ignoreException the error is still added to the list, but it
                            // does not set the failure flag passed to the listener.
                            if(!ignoreException){
                                mHasException = true;
                            }

                            mException.add(e);

                            //Report exception
                            Tracker t = ((App) mContext.getApplicationContext()).get(Tracker.class);
                            t.send(new HitBuilders.ExceptionBuilder().setDescription(
                                    new StandardExceptionParser(mContext, null)
                                            .getDescription(Thread.currentThread().getName(), e))
                                    .setFatal(false)
                                    .build());

                            Log.e(getClass().getName(), task.getClass() + ": " + e.getCause());

                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onBackgroundTaskComplete(results, e);
                        }

                        // Each completion, success or error, counts down once, so every task must
                        // call its callback exactly once for the batch to finish.
                        mCount--;

                        if (mCount == 0)
                            finish();
                    }
                });
            }
        });
    }

    private void finish(){
        mIsRunningBatch = false;

        mTasks.clear();

        // Local copies are taken before the reset so the listener gets this batch's results while
        // the fields are ready for the next batch.
        boolean hasException = mHasException;
        List<Exception> exceptions = mException;
        mHasException = false;
        mIsCancelled = false;
        mException = new ArrayList<>();

        if(threadBatchCompletedListener != null)
            threadBatchCompletedListener.onBatchCompleted(hasException, exceptions);
    }

    public void startBatch(IThreadBatchCompletedListener listener){

        // With nothing queued, no batch starts and the listener is not called.
        if (mTasks.isEmpty())
            return;

        mIsRunningBatch = true;
        threadBatchCompletedListener = listener;
        mCount = mTasks.size();

        for (Runnable runnable : mTasks) {
            execute(runnable);
        }
    }

    /**
     * Marks the current batch as failed without adding an exception, so the listener can see true
     * with an empty list.
     */
    public void raiseException(String message){
        mHasException = true;
        Log.e(getClass().getName(), message);
    }

    public void cancel(){
        mIsCancelled = true;
        // drainTo takes only tasks still waiting in the pool queue; running tasks continue and
        // count down themselves. Example: with 6 outstanding and 2 drained, mCount becomes 4.
        int removed = getQueue().drainTo(new ArrayList<Runnable>());
        mCount -= removed;

        // finish is called here only when draining brought the count to zero; otherwise the
        // remaining tasks' callbacks end the batch.
        if (removed > 0 && mCount == 0)
            finish();
    }
}
