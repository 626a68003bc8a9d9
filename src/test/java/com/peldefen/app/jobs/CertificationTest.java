/*
 * Drives the certifications screens as the seeded users against the local back end. On a phone,
 * certifications are listed in a RecyclerView and each row pages its courses in a ViewPager.
 * Opening a course loads its file in a WebView, and the page's script bridge reporting completion
 * returns to the dashboard. On a large landscape screen, certifications are paged with an
 * indicator instead. A second user sees the offline message while no network is active, then the
 * not-enrolled message once the network is back.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.CertificationFragment;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Gives each test a fresh back end from the seed data and drops main-looper messages left over
     * from the previous test.
     */
    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void phoneListsTwoCoursesAPageAndTheBridgeClosesAnOpenedCourse() throws Exception {
        MainActivity activity = AppDriver.logInAndSync();
        AppDriver.openFromDrawer(activity, NavigationItemType.CERTIFICATIONS, -1);
        AppDriver.waitFor(activity, CertificationDashboardPhoneFragment.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.certification_list);
        // Rows are bound only after the back end's reply arrives, so this waits until the list
        // shows at least one child.
        AppDriver.waitFor("certifications", () -> list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Phone Specialist", text(list.getChildAt(0), R.id.certification_title));
        ViewPager courses = (ViewPager) list.getChildAt(0).findViewById(R.id.modules_viewpager);
        // The first certification's courses fill two pages, and the first page holds two course
        // views.
        assertEquals(2, courses.getAdapter().getCount());
        ViewGroup page = (ViewGroup) courses.getChildAt(0);
        assertEquals(2, page.getChildCount());
        View leaflet = page.getChildAt(1);
        // The second course on the page shows its check box.
        assertEquals(View.VISIBLE, leaflet.findViewById(R.id.course_checkbox).getVisibility());

        leaflet.findViewById(R.id.course_frame).performClick();
        AppDriver.waitFor(activity, CertificationFragment.class);
        WebView webView = (WebView) activity.findViewById(R.id.certification_webview);
        // The course's file is served by the local back end, so only the end of the loaded URL is
        // checked.
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().endsWith("/files/media/sample.pdf"));
        // Fetches the object the fragment registered for page script under this name. Calling
        // certificationCompleted on it does what the page would do, and setAccessible allows the
        // reflective call from this package.
        Object bridge = Shadows.shadowOf(webView).getJavascriptInterface("ProductDemoBridge");
        Method completed = bridge.getClass().getMethod("certificationCompleted");
        completed.setAccessible(true);
        completed.invoke(bridge);
        AppDriver.waitFor(activity, CertificationDashboardPhoneFragment.class);
        // Back from the dashboard must lead home and leave the activity running.
        activity.onBackPressed();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void tabletPagesThreeCertificationsWithAnIndicator() {
        MainActivity activity = AppDriver.logInAndSync();
        AppDriver.openFromDrawer(activity, NavigationItemType.CERTIFICATIONS, -1);
        AppDriver.waitFor(activity, CertificationDashboardTabletFragment.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.certifications_viewpager);
        AppDriver.waitFor("certifications", () -> pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.certification_indicator_frame).getVisibility());
        View page = pager.getChildAt(0);
        // The right half of the first page names the certification, and the left half lists its
        // three courses.
        assertEquals("Store Basics", text(page.findViewById(R.id.certification_page_right), R.id.certification_title));
        RecyclerView courses = (RecyclerView) page.findViewById(R.id.certification_page_left).findViewById(R.id.certification_modules);
        assertEquals(3, courses.getChildCount());

        courses.getChildAt(2).findViewById(R.id.course_frame).performClick();
        AppDriver.waitFor(activity, CertificationFragment.class);
    }

    @Test
    public void offlineAndNotEnrolledShowTheirMessages() {
        // Logs in by hand because logInAndSync always uses the demo user.
        MainActivity activity = AppDriver.launch();
        AppDriver.submitLogin(activity, "olive", "olive123");
        AppDriver.waitFor(activity, HelpFragment.class);
        activity.findViewById(R.id.startNow).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();

        // With no active network the app sees itself offline, and the certifications screen shows
        // its error layout with the offline message.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.openFromDrawer(activity, NavigationItemType.CERTIFICATIONS, -1);
        AppDriver.waitFor("offline", () -> activity.findViewById(R.id.certification_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.certifications_offline_error), text(activity.findViewById(R.id.container),
                R.id.certification_not_found_message));

        // Restores the network, goes home and reopens certifications. The same error layout now
        // shows the not-enrolled message for this user.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.return_home_button).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        AppDriver.openFromDrawer(activity, NavigationItemType.CERTIFICATIONS, -1);
        AppDriver.waitFor("not enrolled", () -> activity.findViewById(R.id.certification_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.not_enrolled), text(activity.findViewById(R.id.container),
                R.id.certification_not_found_message));
    }

    /**
     * Returns the text of the TextView with this id found under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
