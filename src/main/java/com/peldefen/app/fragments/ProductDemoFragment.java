/*
 * Shows a product demo page in a WebView and connects it to native code through the shared
 * ProductDemoJavaScriptInterface. setUrl, or the saved state after recreation, supplies the page
 * URI and module id. onResume then wires the bridge and loads the page, and onPause blanks it.
 * When the page queues a download, the bridge calls downloadStarted, which shows a progress dialog
 * and polls every 100 ms until the file is processed, then notifies the page through a javascript:
 * URL. The back key and cancelling the dialog both return to the group home fragment.
 */
package com.peldefen.app.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.utils.AndroidDevice;

import javax.inject.Inject;

/**
 * Use this fragment to display html.
 */
@FragmentContentView(R.layout.fragment_webview)
public class ProductDemoFragment extends BaseFragment  implements IDownloadStartedListener, IDownloadCompletedListener {
    @InjectView(R.id.webview)
    WebView mWebView;
    @Inject AnalyticsManager mAnalytics;
    /**
     * Module id that is sent with the demo-start analytics event and saved across recreation.
     */
    String mModuleId;
    @Inject
    ActivityFragmentManager mActivityFragmentManager;

    @Inject ProductDemoJavaScriptInterface productDemoJavaScriptInterface;
    @Inject AndroidDevice mAndroidDevice;
    /**
     * progressDialog, handler and runnable together hold the polling state of one download; a null
     * handler means no poll is running.
     */
    ProgressDialog progressDialog;
    Handler handler;
    Runnable runnable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // Saved state is used only when setUrl has not already supplied a URI, so a fresh setUrl
        // wins over the bundle.
        if (savedInstanceState != null && mUri == null) {
            mUri = savedInstanceState.getParcelable("uri");
            mModuleId = savedInstanceState.getString("moduleId");
        }

        mAnalytics.sendDemoStart(mModuleId);

        return view;
    }

    /**
     * The page to load. It must be set before onResume, because loadWebView calls toString on it.
     */
    private Uri mUri;

    private void loadWebView() {
        // The bridge is a singleton and these calls replace its listeners, so the most recently
        // resumed fragment receives download callbacks.
        productDemoJavaScriptInterface.addDownloadStartedListener(this);
        productDemoJavaScriptInterface.addDownloadCompletedListener(this);

        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.addJavascriptInterface(productDemoJavaScriptInterface, "ProductDemoBridge");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Clear the cache completely once the page has finished loading.
                view.clearCache(true);
            }

        });

        // setMediaPlaybackRequiresUserGesture exists from API 17, so devices below that skip it
        // and keep the default.
        if (Build.VERSION.SDK_INT > 16) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Tells the page which layout to use; for example, a tablet gets ?device=tablet appended
        // to the URI.
        String deviceQueryString = "?device=" + (mAndroidDevice.isTablet() ? "tablet" : "phone");
        mWebView.invalidate();
        mWebView.loadUrl(mUri.toString() + deviceQueryString);
    }

    @Override
    public void downloadStarted(final String baseUri, final String path) {
        // A non-null handler means a poll is already running, so a second download request while
        // the dialog is up is ignored.
        if(handler == null) {

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressDialog.setMessage("Downloading video...");


            progressDialog.setCancelable(true);
            // Cancelling stops the poll before leaving, so no pending callback touches the dialog
            // after navigation.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                        handler = null;
                        runnable = null;
                    }
                    onBackKeyPressed();
                }
            });

            progressDialog.show();

            handler = new Handler();

            runnable = new Runnable() {
                @Override
                public void run() {

                    // Stops polling once the fragment has been detached from its activity.
                    if (getActivity() == null) {
                        handler = null;
                        runnable = null;
                        return;
                    }

                    // This is the same absolute URL the bridge used when queueing, because baseUri
                    // is its base blob URL.
                    long downloadProgress = productDemoJavaScriptInterface.getDownloadProgress(baseUri + path);
                    // Values up to 100 are shown as a percentage bar. Larger values are shown as a
                    // byte count with an indeterminate bar; for example, 2048 gives Downloaded
                    // 2048 bytes.
                    if (downloadProgress <= 100) {
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                        progressDialog.setMessage("Downloading Video...");

                        progressDialog.setProgress((int) downloadProgress);
                    } else {
                        progressDialog.setMessage("Downloaded " + String.valueOf(downloadProgress) + " bytes.");

                        progressDialog.setIndeterminate(true);
                    }

                    if (productDemoJavaScriptInterface.getIsProcessed(baseUri + path) && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // MP4 files are played through the page's playVideo function; any
                                // other path is passed to onFileDownloaded.
                                if (path.toLowerCase().contains(".mp4")) {
                                    mWebView.loadUrl("javascript:playVideo()");
                                } else {
                                    mWebView.loadUrl("javascript:onFileDownloaded(\"" + path + "\")");
                                }

                                progressDialog.dismiss();
                            }
                        });
                        // Clearing the handler ends the poll and lets a later downloadStarted
                        // begin a new one.
                        handler = null;
                        runnable = null;
                    } else {
                        // The file is not processed yet, so the same runnable checks again in 100
                        // ms.
                        handler.postDelayed(this, 100);
                    }
                }
            };
            handler.postDelayed(runnable, 100);

        }
    }

    @Override
    public void downloadCompleted(long downloadId) {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The action bar is restored on stop, since the page may have hidden it through the bridge; it
     * stays hidden when the login fragment is current.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Only show if not navigating to the login fragment.
        if (!(mActivityFragmentManager.getCurrentFragment() instanceof LoginFragment)) {
            getActivity().getActionBar().show();
        }
    }

    public void setUrl(String id, Uri uri) {
        mUri = uri;
        mModuleId =  id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", mUri);
        outState.putString("moduleId", mModuleId);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadWebView();
        mActivityFragmentManager.setCurrentFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading a blank page stops the demo's media and scripts while the fragment is not
        // visible; onResume loads it again.
        mWebView.loadUrl("about:blank");
    }

    @Override
    public boolean onBackKeyPressed() {

        // The method always returns true, so the back key is consumed and navigation goes to the
        // group home fragment instead.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("about:blank");
                    ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
                }
            });
        }
        return true;
    }
}
