/*
 * Runs a blocking content sync screen. When its activity is created it takes a partial wake lock
 * and shows a progress dialog that cannot be cancelled. If the network is up, it first verifies
 * the auth token on a background thread and falls back to the login screen when the check fails.
 * doSync then registers the fragment as an observer of BackgroundSyncManager, and downloadModules
 * hands outdated modules to the content downloader. A Timer polls their states every 500 ms,
 * updating the shared counters numDownloaded and numDownloading until they match.
 * downloadsAllCompleted then either continues through navigateNext or returns to login.
 */
package com.peldefen.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.IContentSyncManager;
import com.peldefen.app.sync.AppSettingsSyncManager;
import com.peldefen.app.sync.BackgroundSyncManager;
import com.peldefen.app.sync.ContentDownloadManager;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.sync.VerifyAuthenticationTokenTask;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.UnzipUtil;

import java.net.URI;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The injector's singleton binding means one shared fragment instance is handed out.
 */
@Singleton
@FragmentContentView(R.layout.fragment_content_sync)
public class SyncContentFragment extends BaseFragment implements Observer {

    @Inject
    IContentSyncManager mSyncManager;
    @Inject
    DbManager mDbManager;
    @Inject
    UnzipUtil mUnzip;
    @Inject
    DownloadDb mDownloadDb;
    @Inject
    IContentReader mReader;
    @Inject
    AnalyticsManager mAnalytics;
    @Inject
    AppSettingsSyncManager mAppSettingsSyncManager;

    @Inject
    DirectoryManager mDirManager;


    @Inject
    AndroidDevice mDevice;
    /**
     * Created in onActivityCreated; the sync paths write progress text to it, and navigateNext or
     * the failure branches dismiss it.
     */
    ProgressDialog progressDialog;
    @Inject
    ContentDownloadManager mContentDownloader;
    @Inject
    VerifyAuthenticationTokenTask verifyAuthenticationTokenTask;
    WebServiceThreadPoolExecutor threadPoolExecutor;
    @Inject
    BackgroundSyncManager mBackgroundSyncManager;
    @Inject
    MediaContentDownloadManager mMediaContentDownloadManager;
    @Inject
    Context mContext;
    /**
     * Set in onAttach; background and timer threads use it for runOnUiThread, string lookups and
     * navigation.
     */
    private Activity mActivity;
    /**
     * numDownloaded counts modules already finished (processed, failed, or skipped by type)
     * against numDownloading, the total. Both the calling thread and the Timer thread write these
     * counters.
     */
    int numDownloaded = 0;
    int numDownloading = 0;
    /**
     * Set by the polling task when any module ends in the Error state; downloadsAllCompleted reads
     * it to choose the fallback path.
     */
    private boolean mDownloadHasError;
    /**
     * Set on the UI thread in navigateNext; onPause removes the observer only once this is true.
     */
    private boolean mCompleted;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lock is static, so it is created once and reused by later instances; a partial wake
        // lock keeps the CPU running while the sync proceeds.
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK, "ExampleCorp");
        }
        // Released in onPause and acquired again in onResume, so it is held only while the screen
        // is in the foreground.
        wakeLock.acquire();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.sync_progress_title));
        // Not cancellable, so only code paths (login fallback, error or navigateNext) can close
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        threadPoolExecutor = new WebServiceThreadPoolExecutor(getActivity());

        progressDialog.setMessage(getString(R.string.sync_progress_checkig));

        // Without a network the token check is skipped and doSync runs at once; with no modules
        // needing an update, that leads straight to navigateNext.
        if (mDevice.isNetworkAvailable()) {
            // The token check is started from a new thread, and its callback may arrive off the UI
            // thread, so the logout path posts its UI work through runOnUiThread.
            new Thread(new Runnable() {

                @Override
                public void run() {

                    verifyAuthenticationTokenTask.execute(new IServiceCaller<Boolean>() {
                        @Override
                        public void onBackgroundTaskComplete(Boolean results, Exception e) {

                            // An exception or a false result both count as an invalid token: the
                            // session is cleared and the user is sent to LoginFragment.
                            if (e != null || !results) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDbManager.logout();
                                        ((MainActivity) mActivity).replaceFragment(new LoginFragment());
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
                                // doSync runs on whichever thread delivered the callback, not on
                                // the UI thread.
                                doSync();
                            }
                        }
                    });

                }
            }).start();
        } else {
            doSync();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Registers as an observer before checking CurrentlySyncing. If a background sync is running,
     * its later notification reaches update, which calls downloadModules; otherwise
     * downloadModules starts here. An exception is only logged, and the dialog stays open.
     */
    private void doSync() {
        try {
            mBackgroundSyncManager.addObserver(this);
            if (!mBackgroundSyncManager.CurrentlySyncing) {
                downloadModules();
            }
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Handles media content the way downloadModules handles modules. Entries of type container or
     * strings are counted and skipped. Entries with a ContentUrl are handed to
     * mMediaContentDownloadManager, and those without one are counted as done. A 500 ms poll then
     * runs until numDownloaded reaches numDownloading.
     */
    private void downloadResources() {
        final List<MediaContent> mediaContents = mDbManager.getAllMediaContent();
        if (mediaContents.size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The count fills the first placeholder and "s" is added only when there is
                    // more than one entry; for example, 3 items gives the plural form.
                    String message = String.format(getString(R.string.sync_progress_updates_found), mediaContents.size(), mediaContents.size() > 1 ? "s" : "");
                    progressDialog.setMessage(message);
                }
            });
            numDownloaded = 1;
            numDownloading = mediaContents.size();

            try {
                for (final MediaContent module : mediaContents) {
                    try {
                        if (module.Type.equals("container") || module.Type.equals("strings")) {
                            String message = String.format(getString(R.string.sync_progress_download_progress), ++numDownloaded, numDownloading);
                            progressDialog.setMessage(message);
                            continue;
                        }
                    } catch (Exception ex) {
                        Log.e(this.getClass().getName(), "Error downloading modules");
                    }

                    if (module.ContentUrl != null) {
                        mMediaContentDownloadManager.downloadMedia(URI.create(module.ContentUrl));
                    } else {
                        numDownloaded++;
                    }
                }

                // First run after 500 ms, then every 500 ms. Each tick rereads all media content
                // from the database and checks each incomplete entry's state through
                // mContentDownloader.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final List<MediaContent> mediaContents = mDbManager.getAllMediaContent();
                        for (final MediaContent module : mediaContents) {
                            if (!module.IsCompleted) {

                                if (mContentDownloader.getState(module) == ContentDownloadManager.DownloadState.Processed) {
                                    numDownloaded++;
                                    module.IsCompleted = true;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String message = String.format(getString(R.string.sync_progress_download_progress), numDownloaded, numDownloading);
                                            progressDialog.setMessage(message);
                                        }
                                    });
                                } else if (mContentDownloader.getState(module) == ContentDownloadManager.DownloadState.Error) {
                                    mDownloadHasError = true;
                                    module.IsCompleted = true;
                                    numDownloaded++;
                                    Log.e(this.getClass().getName(), "Problem download module: " + module.contentIdentifier);
                                }

                                // cancel() stops this TimerTask so the completion step runs from a
                                // single tick.
                                if (numDownloaded >= numDownloading) {
                                    cancel();
                                    downloadsAllCompleted();
                                }
                            }
                        }
                    }
                }, 500L, 500L);
            } catch (Exception ex) {
                Log.e(this.getClass().getName(), "Error downloading modules");
            }
        }
    }

    /**
     * Fetches the modules needing an update and goes straight to navigateNext when there are none.
     * Otherwise it sets the total, counts video, pdf and image modules as done without downloading
     * them, and queues every other module with mContentDownloader. A Timer then polls for results.
     */
    private void downloadModules() {
        final List<ContentModule> modules = mDbManager.getUpdateRequiredContentModules();
        if (modules.size() > 0) {
            // mActivity is null before onAttach, and the isAdded check keeps getString from
            // running on a detached fragment.
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isAdded()) {
                            String message = String.format(getString(R.string.sync_progress_updates_found), modules.size(), modules.size() > 1 ? "s" : "");
                            progressDialog.setMessage(message);
                        }
                    }
                });
            }
            // The counters are reset on every call, so a rerun triggered by update starts counting
            // from zero.
            numDownloaded = 0;
            numDownloading = modules.size();

            try {
                for (final ContentModule module : modules) {
                    // For example, with 4 modules including one video, the video raises
                    // numDownloaded to 1 at once; polling must then see three Processed or Error
                    // states to reach 4.
                    if (module.Type.equals("video") || module.Type.equals("pdf") || module.Type.equals("image")) {
                        String message = String.format(getString(R.string.sync_progress_download_progress), ++numDownloaded, numDownloading);
                        progressDialog.setMessage(message);
                    } else {
                        mContentDownloader.downloadContent(module);
                    }
                }

                // The task runs on the Timer's own thread, first after 500 ms and then every 500
                // ms, updating the shared counters off the UI thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            for (final ContentModule module : modules) {
                                // IsCompleted marks a module as already counted, so each queued
                                // module adds to numDownloaded at most once across ticks.
                                if (!module.IsCompleted) {

                                    if (mContentDownloader.getState(module) == ContentDownloadManager.DownloadState.Processed) {
                                        module.IsCompleted = true;
                                        numDownloaded++;

                                        if (isAdded()) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String message = String.format(mActivity.getString(R.string.sync_progress_download_progress), numDownloaded, numDownloading);
                                                    progressDialog.setMessage(message);
                                                }
                                            });
                                        }
                                    } else if (mContentDownloader.getState(module) == ContentDownloadManager.DownloadState.Error) {
                                        mDownloadHasError = true;
                                        module.IsCompleted = true;
                                        numDownloaded++;
                                        Log.e(this.getClass().getName(), "Problem download module: " + module.contentIdentifier);
                                    }

                                    // Checked after each module. On an exact match the timer is
                                    // cancelled and the tick returns, so downloadsAllCompleted is
                                    // reached only once.
                                    if (numDownloaded == numDownloading) {
                                        timer.cancel();
                                        Log.d("ZIPDEBUG", "downloadsAllCompleted numDownloaded :" + numDownloaded + ", numDownloading = " + numDownloading);
                                        downloadsAllCompleted();
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 500L, 500L);
            } catch (Exception ex) {
                Log.e(this.getClass().getName(), "Error downloading modules");
            }
        } else {
            // Nothing needs an update, so sync finishes immediately.
            navigateNext();
        }
    }

    /**
     * Runs its work on the UI thread. After any download error, the content_downloaded preference
     * decides the outcome: if content was synced before, a toast is shown and navigateNext
     * continues; if not, the user is sent back to LoginFragment. Without errors it shows the
     * completion text and navigates on.
     */
    private void downloadsAllCompleted() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
                boolean contentDownloadedPreviously = prefs.getBoolean("content_downloaded",false);
                if (mDownloadHasError) {

                    if (contentDownloadedPreviously){
                        Toast.makeText(mActivity, "There was an error syncing online content. Continuing with previously downloaded content",
                                Toast.LENGTH_LONG).show();
                        navigateNext();
                    }else{
                        Toast.makeText(mActivity, "There was an error syncing online content. Please try again later.",
                                Toast.LENGTH_LONG).show();
                        ((MainActivity) mActivity).replaceFragment(new LoginFragment());
                    }

                    progressDialog.dismiss();
                    Log.e(this.getClass().getName(), "Error downloading module");
                } else {

                    progressDialog.setMessage(mActivity.getString(R.string.sync_progress_download_complete));
                    progressDialog.setMessage("Completed!");

                    navigateNext();
                }
            }
        });

    }

    /**
     * Clears the sync manager's content and reloads strings from internal storage. It then records
     * content_downloaded as true, which a later failed sync checks to decide whether it may
     * continue with old content. Last, on the UI thread, it closes the dialog, marks the sync
     * completed and passes control to MainActivity's notification check.
     */
    private void navigateNext() {
        mSyncManager.clearContent();
        mReader.loadStringsFile(ReadOptions.createInternal(null));


        // apply() stores the flag in memory at once and writes it to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putBoolean("content_downloaded",true).apply();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                mCompleted = true;
                ((MainActivity) mActivity).checkForNotificationIntent(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // While a sync is still running, a pause keeps the observer so BackgroundSyncManager
        // notifications still arrive; onDestroy removes it in all cases.
        if (mBackgroundSyncManager.countObservers() > 0 && mCompleted) {
            mBackgroundSyncManager.deleteObserver(this);
        }

        // The isHeld check avoids releasing a lock that is not held, which throws for a
        // reference-counted wake lock.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBackgroundSyncManager.deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Called through Observable.notifyObservers on the notifying thread; it reruns downloadModules
     * to pick up modules still needing an update.
     */
    @Override
    public void update(Observable observable, Object o) {
        downloadModules();
    }

    /**
     * Static, so the same lock is shared by every instance of the fragment.
     */
    static PowerManager.WakeLock wakeLock;
}
