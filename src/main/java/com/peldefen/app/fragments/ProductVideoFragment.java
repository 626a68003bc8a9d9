/*
 * Plays a product video, either streamed or from a downloaded copy, and forces landscape while
 * shown. handleDownloadAndDisplay defers to the base flow when the download-videos preference is
 * on. Otherwise it continues an unfinished download, plays a finished file, reports no network, or
 * streams the remote URI behind a Loading dialog that the prepared or error listener dismisses.
 * The Download button stops playback and starts a download. mCurrentPlayTime carries the playback
 * position across pause and restart, and the fragment pops itself off the back stack when the
 * video completes or fails.
 */
package com.peldefen.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.peldefen.app.R;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.utils.AndroidDevice;

import java.net.URI;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_product_video)
public class ProductVideoFragment extends BaseResourceFragment {
    @InjectView(R.id.videoView)
    VideoView mVideoView;
    @InjectView(R.id.downloadVideoButton)
    Button mDownloadVideoButton;
    /**
     * Playback position in milliseconds, saved on pause and on Download; -1 means there is nothing
     * to restore.
     */
    int mCurrentPlayTime = -1;
    @Inject
    PreferencesM mPreferences;
    @Inject
    AndroidDevice mAndroidDevice;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller gives the user play, pause and seek controls over the video view, which
        // must already be bound at this point.
        MediaController mc = new MediaController(getActivity());
        mc.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(mc);


        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion is reported together with the current network state, and then the
                // fragment leaves the back stack.
                mAnalyticsManager.sendViewVideoToCompletionEvent(getTitle(), mAndroidDevice.isNetworkAvailable());
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // The dialog exists only when handleDownloadAndDisplay started streaming, hence
                // the null check. Returning true marks the error as handled, so VideoView does not
                // show its own error dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Error playing video", Toast.LENGTH_LONG).show();
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Dismissal is posted to the UI thread and checks isShowing, because the dialog
                // may never have been shown or may already be dismissed.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that onStart can seek back to the same position when the fragment returns.
        mCurrentPlayTime = mVideoView.getCurrentPosition();
    }

    @Override
    protected void handleDownloadAndDisplay() {
        if (mPreferences.getDownloadVideo()) {
            mDownloadVideoButton.setVisibility(View.INVISIBLE);
            super.handleDownloadAndDisplay();
        }
        else {
            // A progress value strictly between 0 and 100, for example 40, means a download is
            // under way, so it is continued and its result displayed; 0 and 100 fall through to
            // the checks below.
            if (mMediaContentDownloadManager.getProgress(mUri) > 0 && mMediaContentDownloadManager.getProgress(mUri) < 100) {
                downloadAndDisplayResource(mUri);
                mDownloadVideoButton.setVisibility(View.INVISIBLE);
            }
            else {
                boolean isVideoDownloaded = mMediaContentDownloadManager.getIsMediaDownloaded(mUri);
                // The Download button is visible only while no local copy exists.
                mDownloadVideoButton.setVisibility(!isVideoDownloaded ? View.VISIBLE : View.INVISIBLE);
                if (isVideoDownloaded) {
                    displayResource(mMediaContentDownloadManager.getDownloadedUri(mUri));
                } else if (!mDevice.isNetworkAvailable()) {
                    noNetworkCancel();
                } else {

                    // we haven't downloaded anything, so lets display a progress dialog
                    progressDialog = new ProgressDialog(getActivity());
                    // The Loading dialog covers stream buffering until the prepared or error
                    // listener dismisses it.
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();

                    displayResource(mUri);
                }
            }
        }

        isCancelled = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Playback restarts on every onStart and then jumps to the position saved by onPause or
        // DownloadClicked, if there is one.
        mVideoView.start();
        if(mCurrentPlayTime != -1) {
            mVideoView.seekTo(mCurrentPlayTime);
        }
    }

    @OnClick(R.id.downloadVideoButton)
    void DownloadClicked() {
        // The position is read before stopPlayback releases the player, so a later onStart can
        // seek back to it.
        mCurrentPlayTime = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        mDownloadVideoButton.setVisibility(View.INVISIBLE);
        downloadAndDisplayResource(mUri);
    }

    @Override
    protected String getDownloadMessage() {
        return "Downloading Video...";
    }

    @Override
    protected String getNoNetworkMessage() {
        return "Please connect to the network in order to stream videos. You can download the videos for offline use by connecting to wifi and pressing the \"Download Video\" button.";
    }

    @Override
    protected void displayResource(URI uri) {
        mVideoView.setVideoURI(Uri.parse(uri.toString()));
        mVideoView.start();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        int activityOrientation = activity.getRequestedOrientation();
        // Landscape is requested as soon as the fragment attaches and again in onResume, and each
        // time only when the activity is not already landscape.
        if (activityOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int activityOrientation = getActivity().getRequestedOrientation();
        if (activityOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // phones are locked to portrait mode
        if (mDevice.isTablet() == false) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
