/*
 * Plays a splash video under a sign button and hands control to MainActivity when the button is
 * tapped or the video finishes. signButton and videoView are used right after super.onCreateView,
 * so that call must have inflated and bound them. The video source, chosen by device type, is set
 * once the activity exists. The playback position is saved on pause and restored on resume, and
 * each onStart sends an app-start analytics event.
 */
package com.peldefen.app.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.peldefen.app.R;
import com.peldefen.app.TypefaceStore;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.utils.AndroidDevice;

import javax.inject.Inject;

@FragmentContentView(R.layout.splash_activity)
public class SplashFragment extends BaseFragment {

    @Inject AnalyticsManager mAnalytics;
    @Inject AndroidDevice mDevice;

    @InjectView(R.id.videoView) VideoView videoView;
    @InjectView(R.id.signButton) Button signButton;

    /**
     * Playback position in milliseconds, saved in onPause; 0 means there is nothing to restore.
     */
    private int mCurrentVideoPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TypefaceStore.apply(signButton, TypefaceStore.Type.BOLD);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                start();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Base of an android.resource URI; appending a raw resource id names that bundled video
        // file.
        String fileName = "android.resource://" + getActivity().getPackageName() + "/";
        if(mDevice.isTablet()) {
            videoView.setVideoURI(Uri.parse(fileName + R.raw.splash2));
        } else {
            videoView.setVideoURI(Uri.parse(fileName + R.raw.splash));
        }
        videoView.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAnalytics.sendAppStart();
    }

    @Override
    public void onPause() {
        mCurrentVideoPosition = videoView.getCurrentPosition();
        // stopPlayback releases the player, so onResume has to seek and restart rather than simply
        // continue.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the position is still 0, so this branch is skipped and the playback
        // started in onActivityCreated is left alone.
        if(mCurrentVideoPosition > 0) {
            videoView.seekTo(mCurrentVideoPosition);
            videoView.start();
            videoView.resume();
        }
    }

    @OnClick(R.id.signButton)
    public void start() {
        // Both views are hidden before handing over; this path also runs from the video completion
        // listener, not only from a tap.
        videoView.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);

        // The cast assumes the host is MainActivity; any other host activity throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) getActivity();
        activity.start();
    }
}
