/*
 * Runs a repeating sync on the main thread while started. start schedules mSync two minutes out;
 * each run queues the sync managers on a fresh WebServiceThreadPoolExecutor, starts the batch and
 * reschedules itself, until stop removes it. When the batch reports completion, the notification
 * observers are told on the main thread, whatever the outcome. As a singleton, every caller's
 * start and stop act on one handler chain.
 */
package com.peldefen.app.sync;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peldefen.app.App;
import com.peldefen.app.notifications.NotificationObservable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * While started, syncs the user settings (both ways), app settings, leaderboard and notifications
 * on a timer, then tells the notification observers.
 */
@Singleton
public class FrequentSyncManager {

    /**
     * 2 × 60 × 1000 = 120000 ms, used both as the first delay after start and as the gap between
     * runs.
     */
    static final long SYNC_INTERVAL_MS = 2 * 60 * 1000;

    @Inject
    App mApp;

    @Inject
    UserSettingSyncManager mUserSettingSyncManager;

    @Inject
    UserSettingUploadManager mUserSettingUploadManager;

    @Inject
    AppSettingsSyncManager mAppSettingsSyncManager;

    @Inject
    LeaderboardSyncManager mLeaderboardSyncManager;

    @Inject
    UserLeaderboardSyncManager mUserLeaderboardSyncManager;

    @Inject
    NotificationSyncManager mNotificationSyncManager;

    @Inject
    NotificationObservable mNotificationObservable;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mSync = new Runnable() {
        @Override
        public void run() {
            sync();
            // Rescheduled after sync returns; sync catches its own exceptions, so a failed
            // queueing never ends the chain.
            mHandler.postDelayed(this, SYNC_INTERVAL_MS);
        }
    };

    @Inject
    public FrequentSyncManager() {
    }

    public void start() {
        // Removing first keeps a second start from running two chains at once; it also restarts
        // the two-minute wait.
        mHandler.removeCallbacks(mSync);
        mHandler.postDelayed(mSync, SYNC_INTERVAL_MS);
    }

    public void stop() {
        mHandler.removeCallbacks(mSync);
    }

    private void sync() {
        WebServiceThreadPoolExecutor executor = new WebServiceThreadPoolExecutor(mApp.getCurrentActivity());
        try {
            executor.addToQueue(mUserSettingSyncManager, null);
            // The upload never reports back, so it runs outside the batch
            mUserSettingUploadManager.triggerSync();
            executor.addToQueue(mAppSettingsSyncManager, null);
            executor.addToQueue(mLeaderboardSyncManager, null, true);
            executor.addToQueue(mUserLeaderboardSyncManager, null, true);
            executor.addToQueue(mNotificationSyncManager, null, true);

            executor.startBatch(new IThreadBatchCompletedListener() {
                @Override
                public void onBatchCompleted(boolean hasExceptions, List<Exception> exceptions) {
                    // Posted to the main handler so observers run on the main thread, whichever
                    // thread reports completion; it fires even when exceptions were collected.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mNotificationObservable.notificationsHaveChanged();
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getName(), String.valueOf(e.getMessage()));
        }
    }
}
