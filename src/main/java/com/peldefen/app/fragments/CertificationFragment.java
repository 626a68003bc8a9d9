/*
 * Shows a certification page in a web view and closes itself when that page says it is done. The
 * URL comes from the fragment's arguments under LAUNCH_URL_KEY. JavaScript is enabled and a bridge
 * object is exposed so that the page can call back. The bridge pops the fragment back stack and
 * returns the user to the previous screen.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;

@FragmentContentView(R.layout.fragment_certification_webview)
public class CertificationFragment extends BaseFragment {
    public static final String LAUNCH_URL_KEY = "launchUrl";

    @InjectView(R.id.certification_webview) WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The fragment must be created with an arguments bundle that holds the launch URL under
        // this key.
        String url = getArguments().getString(LAUNCH_URL_KEY);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the bridge as ProductDemoBridge, so
        // ProductDemoBridge.certificationCompleted() is the call that ends the flow.
        webView.addJavascriptInterface(new CertificationJavascriptBridge(), "ProductDemoBridge");
        webView.loadUrl(url);

        return view;
    }

    private class CertificationJavascriptBridge {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void certificationCompleted() {
            // Popping the back stack removes the top entry, taking the user back from the web
            // page.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
