/*
 * Binds the video view and download button of a ProductVideoFragment and routes the button's
 * clicks to its DownloadClicked method. reset sets both view fields to null.
 */
package com.peldefen.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ProductVideoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.ProductVideoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = (android.widget.VideoView) view;
    view = finder.findRequiredView(source, R.id.downloadVideoButton, "field 'mDownloadVideoButton' and method 'DownloadClicked'");
    target.mDownloadVideoButton = (android.widget.Button) view;
    // The listener ignores which view was clicked and always calls DownloadClicked on the target
    // captured here; reset leaves this listener on the button.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.DownloadClicked();
        }
      });
  }

  public static void reset(com.peldefen.app.fragments.ProductVideoFragment target) {
    target.mVideoView = null;
    target.mDownloadVideoButton = null;
  }
}
