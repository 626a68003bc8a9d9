/*
 * Binds the view with id webview from the source to mWebView, failing with the field description
 * if that view is absent; reset clears the reference.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ProductDemoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductDemoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(ProductDemoFragment target) {
    target.mWebView = null;
  }
}
