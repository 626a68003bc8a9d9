/*
 * Binds the three views of a ProductImageFragment from its layout and clears them again: inject
 * looks up each view by resource id and casts it into the matching field, and reset sets the same
 * fields to null.
 */
package com.peldefen.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ProductImageFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.ProductImageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.resource_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.resource_description, "field 'mDescription'");
    target.mDescription = (android.widget.TextView) view;
  }

  public static void reset(com.peldefen.app.fragments.ProductImageFragment target) {
    target.mWebView = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
