/*
 * Binds a SplashFragment's video view and sign button from the source by id, failing if either
 * view is missing, and routes the button's clicks to the fragment's start method; reset clears
 * both references so the fragment no longer holds the views.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class SplashFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.SplashFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (VideoView) view;
    view = finder.findRequiredView(source, R.id.signButton, "field 'signButton' and method 'start'");
    target.signButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.start();
        }
      });
  }

  public static void reset(com.peldefen.app.fragments.SplashFragment target) {
    target.videoView = null;
    target.signButton = null;
  }
}
