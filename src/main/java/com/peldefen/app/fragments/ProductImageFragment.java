/*
 * Shows a product image inside a WebView, with a title and description beneath it. displayResource
 * overrides the base fragment's hook and receives the image URI. It wraps that URI in a small HTML
 * page and loads it with zoom enabled and a page-wide layout. It then fills the two text views
 * using the base fragment's title, description and fonts. The fragment also supplies the download
 * and no-network texts for images.
 */
package com.peldefen.app.fragments;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.FragmentContentView;

import java.net.URI;

@FragmentContentView(R.layout.fragment_imageview)
public class ProductImageFragment extends BaseResourceFragment {
    @InjectView(R.id.webview)
    WebView mWebView;
    @InjectView(R.id.resource_title)
    TextView mTitle;
    @InjectView(R.id.resource_description)
    TextView mDescription;

    @Override
    protected void displayResource(final URI uri) {
        // All view work is posted to the UI thread, so displayResource can be called from another
        // thread, but getActivity() must be non-null at that moment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.getSettings().setJavaScriptEnabled(true);
                // Overview mode plus a wide viewport make the page start zoomed out, so the whole
                // image fits the screen width.
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                mWebView.setScrollbarFadingEnabled(true);

                // allow the user to zoom in to read the text
                mWebView.getSettings().setBuiltInZoomControls(true);

                // Every finished page load clears the WebView cache, including its disk files, so
                // the image is not kept in WebView's own cache.
                mWebView.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {

                        super.onPageFinished(view, url);
                        // clear the cache once the page has finished loading
                        view.clearCache(true);
                    }
                });

                // The file: base URL lets the page reference local file URIs such as a downloaded
                // image; the URI reaches the HTML already escaped by createImageHtml.
                mWebView.loadDataWithBaseURL("file:///storage/", createImageHtml(uri.toString()), "text/html", "utf-8", null);
                mTitle.setTypeface(mThinItalicFont);
                mDescription.setTypeface(mRomanFont);
                mTitle.setText(getTitle());
                mDescription.setText(getDescription());
            }
        });
    }

    /**
     * Builds a minimal page whose CSS caps the image at the viewport width while keeping its
     * aspect ratio. For example, a ' or & in the URI becomes &#39; or &amp;, so the single-quoted
     * src attribute stays intact.
     */
    private String createImageHtml(String uri) {
        String header = "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>";
        String image = String.format("<body><img src='%s' /></body>", TextUtils.htmlEncode(uri));
        return "<html>" + header + image + "</html>";
    }

    @Override
    protected String getDownloadMessage() {
        return "Downloading Image...";
    }

    @Override
    protected String getNoNetworkMessage() {
        return "Please connect to the network in order to download images. You can download the images for offline use by connecting to wifi.";
    }
}
