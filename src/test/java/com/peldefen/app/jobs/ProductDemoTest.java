package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.ProductDemoJavaScriptInterface;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ProductDemoTest {

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void featureCompletedThroughTheBridgeReachesTheBackEnd() {
        MainActivity activity = AppDriver.logInAndSync();
        View button = find(activity.findViewById(R.id.container), "Phone demo");
        button.performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        System.out.println("URL " + Shadows.shadowOf(webView).getLastLoadedUrl());
        ProductDemoJavaScriptInterface bridge = (ProductDemoJavaScriptInterface)
                Shadows.shadowOf(webView).getJavascriptInterface("ProductDemoBridge");
        bridge.featureCompleted("demo1", "camera");
        AppDriver.waitFor("setting uploaded", () -> "completed".equals(mBackend.userSetting("demo", "demo/demo1", "camera")));
        System.out.println("POINTS " + bridge.getPointsForFeature() + " " + bridge.getCompleteFeatures("demo1"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
