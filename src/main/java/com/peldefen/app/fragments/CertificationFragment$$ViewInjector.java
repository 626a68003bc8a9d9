/*
 * Binds the web view of CertificationFragment's layout to its webView field with inject, and sets
 * that field back to null with reset.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class CertificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.CertificationFragment target, Object source) {
    View view;
    // Fails if source has no view with this id.
    view = finder.findRequiredView(source, R.id.certification_webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.peldefen.app.fragments.CertificationFragment target) {
    target.webView = null;
  }
}
