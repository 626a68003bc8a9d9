/*
 * Base for fragments that show a media resource named by the "uri" argument. When the activity is
 * created, it either displays the stored copy or starts a download behind a progress dialog.
 * During a download it polls MediaContentDownloadManager every 100 ms until the resource is
 * processed, then passes the local URI to the subclass's displayResource. Polling stops
 * rescheduling once onPause sets isCancelled, and onResume restarts it if the dialog is still
 * showing. Lost connectivity shows an alert whose button pops the back stack.
 */
package com.peldefen.app.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.peldefen.app.App;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.utils.AndroidDevice;

import java.net.URI;

import javax.inject.Inject;

public abstract class BaseResourceFragment extends BaseFragment {
    @Inject
    MediaContentDownloadManager mMediaContentDownloadManager;
    @Inject
    AndroidDevice mDevice;
    @Inject
    ActivityFragmentManager mActivityFragmentManager;

    /**
     * mBundle is set in onActivityCreated, so the getters below can be called only after that.
     */
    protected Bundle mBundle;
    ProgressDialog progressDialog;
    /**
     * isCancelled is true between onPause and onResume, and the poll checks it before rescheduling
     * itself.
     */
    boolean isCancelled = false;
    /**
     * The handler and runnable are kept so onResume can restart a poll that stopped while the
     * fragment was paused.
     */
    private Handler mPollHandler;
    private Runnable mPollRunnable;
    protected URI mUri;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBundle = getArguments();
        // The "uri" argument must be a String. A missing or malformed value makes URI.create
        // throw.
        mUri = URI.create((String)mBundle.get("uri"));
        handleDownloadAndDisplay();
    }

    protected String getTitle() {
        return mBundle.getString("title");
    }

    protected String getDescription() {
        return mBundle.getString("description");
    }

    /**
     * getBoolean returns false when "navigateHome" is absent.
     */
    protected Boolean getNavigateHome() {
        return mBundle.getBoolean("navigateHome");
    }

    /**
     * A resource not yet downloaded is downloaded. One marked downloaded but with progress
     * strictly between 0 and 100 is treated as still in progress and tracked again. Otherwise the
     * stored copy is shown: progress 50 takes the download path, while 0, 100, or a byte count
     * above 100 displays directly.
     */
    protected void handleDownloadAndDisplay() {
        if (mMediaContentDownloadManager.getIsMediaDownloaded(mUri) == false) {
            downloadAndDisplayResource(mUri);
        } else {
            if (mMediaContentDownloadManager.getProgress(mUri) > 0
                    && mMediaContentDownloadManager.getProgress(mUri) < 100) {
                downloadAndDisplayResource(mUri);
            } else {
                displayResource(mMediaContentDownloadManager.getDownloadedUri(mUri));
            }
        }
    }

    protected abstract String getDownloadMessage();
    protected abstract String getNoNetworkMessage();
    protected abstract void displayResource(final URI uri);

    protected void downloadAndDisplayResource(final URI uri) {
        // When offline, no dialog is shown and the no-network alert appears at once.
        if (mDevice.isNetworkAvailable()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getDownloadMessage());
            progressDialog.setCancelable(true);
            // Cancelling the dialog leaves this fragment by popping the back stack.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BaseResourceFragment.this.getFragmentManager().popBackStack();
                }
            });

            progressDialog.show();
            mMediaContentDownloadManager.downloadMedia(uri);

            final Handler h = new Handler();

            // Polls the download state every 100 ms until it is processed or the fragment is paused.
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    // Values up to 100 are shown as a percentage on the bar, and larger values as
                    // a byte count on an indeterminate bar. For example, 42 sets the bar to 42,
                    // while 2048 shows "Downloaded 2048 bytes.".
                    long progress = mMediaContentDownloadManager.getProgress(uri);

                    if (progress <= 100) {
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setMessage(getDownloadMessage());
                        progressDialog.setProgress((int)progress);
                    } else {
                        progressDialog.setMessage("Downloaded " + String.valueOf(progress) + " bytes.");
                        progressDialog.setIndeterminate(true);
                    }

                    // Connectivity is rechecked on every poll. A loss ends the poll without
                    // rescheduling and shows the alert.
                    if (!mDevice.isNetworkAvailable()) {
                        progressDialog.dismiss();
                        BaseResourceFragment.this.noNetworkCancel();
                        return;
                    }

                    // Once processing finishes, the dialog is dismissed and no further poll is
                    // scheduled.
                    if (mMediaContentDownloadManager.getIsProcessed(uri)) {
                        progressDialog.dismiss();
                        displayResource(mMediaContentDownloadManager.getDownloadedUri(uri));
                    } else {
                        // The poll reschedules only while the fragment is not paused.
                        if (!isCancelled == true) {
                            h.postDelayed(this, 100);
                        }
                    }
                }
            };

            // The first poll runs after 100 ms.
            h.postDelayed(run, 100);
            mPollHandler = h;
            mPollRunnable = run;
        } else {
            noNetworkCancel();
        }
    }

    /**
     * The alert cannot be dismissed except by its button, which pops the back stack.
     */
    protected void noNetworkCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getNoNetworkMessage())
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        BaseResourceFragment.this.getFragmentManager().popBackStack();
                    }
                })
                .setTitle("Error: No Network");

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * When navigateHome is set, the home fragment from the App object replaces this one and the
     * key is consumed. It returns true even when no activity is attached.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (getNavigateHome()) {
            MainActivity activity = (MainActivity)this.getActivity();

            if (activity != null) {
                activity.replaceFragment(((App)activity.getApplication())
                        .get(GroupHomeFragment.class));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current one each time it resumes.
        mActivityFragmentManager.setCurrentFragment(this);
        isCancelled = false;
        if (mPollRunnable != null && progressDialog != null && progressDialog.isShowing()) {
            // Removing before posting keeps a still-pending poll from running as a second chain
            // alongside the new one.
            mPollHandler.removeCallbacks(mPollRunnable);
            mPollHandler.postDelayed(mPollRunnable, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only stops the poll from rescheduling. The download itself is not touched.
        isCancelled = true;
    }
}
