/*
 * Plays a Timeline on a java.util.Timer. start() copies the timeline's sorted moments into a
 * queue, then a TimerTask runs every mTimelineTick milliseconds, posts each moment due at the
 * current virtual tick to the main-thread Handler and advances the tick. The queue and tick are
 * shared between the timer thread and callers of skipTo and stop. Events run on the main looper,
 * while listener callbacks run on the timer thread.
 */
package com.peldefen.app.timeline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvelio.common.misc.DataValidator;
import com.zenvelio.common.misc.MathHelper;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class UITimelineRunner implements ITimelineRunnerListener {

    private ITimelineRunnerListener mListener;

    private Timer mTimer;
    private Handler mHandler;
    private Timeline mTimeline;
    /**
     * Timer period in milliseconds, and the step by which mCurrentTick grows on each run.
     */
    private int mTimelineTick = 100;
    private int mCurrentTick = 0;
    private boolean mLooping = false;
    /**
     * Pending moments in time order; null until start() calls setMoments, and drained as moments
     * fire.
     */
    private Queue<TimelineMoment> mAllMoments;

    public UITimelineRunner(Timeline timeline) {
        initialize(timeline);
    }

    public UITimelineRunner(Timeline timeline, int timelineTick) {
        mTimelineTick = timelineTick;
        initialize(timeline);
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    private void initialize(Timeline timeline) {
        DataValidator.throwIfNull(timeline, "Timeline cannot be null.");
        this.mTimeline = timeline;
        this.mTimer = new Timer();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    private final TimerTask mProgressTimelineTask = new TimerTask() {
        @Override
        public void run() {
            // Only exact matches fire: with tick 100 and moments at 0, 0 and 200, the first run
            // posts both 0 moments, the second run none, the third the 200 one, leaving the tick
            // at 300 and the queue empty.
            while ((mAllMoments.peek() != null) && (mAllMoments.peek().Time == mCurrentTick)) {
                mHandler.post(mAllMoments.poll().Event);
                onTimelineTicked();
            }

            mCurrentTick = mCurrentTick + mTimelineTick;
            if (mAllMoments.peek() == null) {
                // Polling consumed the queue, so looping rebuilds it from the timeline and
                // restarts at tick 0.
                if (mLooping) {
                    setMoments();
                    mCurrentTick = 0;
                }
                else {
                    stop();
                    onTimelineFinished();
                }
            }
        }
    };

    public void start() {
        setMoments();
        mTimer.schedule(mProgressTimelineTask, 0, mTimelineTick);
    }

    private void setMoments() {
        Iterable<TimelineMoment> allMoments = mTimeline.getOrderedMoments();
        Queue<TimelineMoment> roundedMoments = new LinkedList<>();
        for (TimelineMoment moment : allMoments) {
            // Snaps each time using the tick size, because run compares moment times with the tick
            // value for exact equality.
            int roundedTime = MathHelper.roundToNearest(moment.Time, mTimelineTick);
            roundedMoments.add(new TimelineMoment(roundedTime, moment.Event));
        }
        mAllMoments = roundedMoments;
    }

    /**
     * Call only after start(), since it reads the queue; moments before the new tick are dropped,
     * and one equal to it fires on the next run.
     */
    public void skipTo(int milliseconds) {
        int was = mCurrentTick;
        mCurrentTick = MathHelper.roundToNearest(milliseconds, mTimelineTick);
        Log.i(this.getClass().getName(), "CurrentTick: " + mCurrentTick + " was: " + was);

        while ((mAllMoments.peek() != null) && (mAllMoments.peek().Time < mCurrentTick)) {
            mAllMoments.remove();
        }
    }

    public void stop() {
        mTimer.cancel();
        mCurrentTick = 0;
    }

    public void setOnTimelineFinishedListener(ITimelineRunnerListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTimelineFinished() {
        if (mListener != null) {
            mListener.onTimelineFinished();
        }
    }

    @Override
    public void onTimelineTicked() {
        if (mListener != null) {
            mListener.onTimelineTicked();
        }
    }
}
