package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.CertificationFragment;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.certification.CertificationCourseView;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.navigation.NavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void phoneListsTwoCoursesAPageAndTheBridgeClosesAnOpenedCourse() {
        MainActivity activity = AppDriver.logInAndSync();
        openFromDrawer(activity, NavigationItemType.CERTIFICATIONS);
        AppDriver.waitFor(activity, CertificationDashboardPhoneFragment.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.certification_list);
        AppDriver.waitFor("certifications", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        assertEquals("Phone Specialist", text(first, R.id.certification_title));
        ViewPager courses = (ViewPager) first.findViewById(R.id.modules_viewpager);
        assertEquals(2, courses.getAdapter().getCount());
        List<CertificationCourseView> tiles = find(courses.getChildAt(0), CertificationCourseView.class);
        assertEquals(2, tiles.size());
        assertEquals(View.INVISIBLE, tiles.get(0).findViewById(R.id.course_checkbox).getVisibility());
        assertEquals(View.VISIBLE, tiles.get(1).findViewById(R.id.course_checkbox).getVisibility());
        assertEquals("10", text(tiles.get(1), R.id.course_current_points));

        openAndComplete(activity, tiles.get(1), "/files/media/sample.pdf");
        AppDriver.waitFor(activity, CertificationDashboardPhoneFragment.class);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void tabletPagesThreeCertificationsWithAnIndicator() {
        MainActivity activity = AppDriver.logInAndSync();
        openFromDrawer(activity, NavigationItemType.CERTIFICATIONS);
        AppDriver.waitFor(activity, CertificationDashboardTabletFragment.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.certifications_viewpager);
        AppDriver.waitFor("certifications", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.certification_indicator_frame).getVisibility());

        View page = pager.getChildAt(0);
        assertEquals("Demo Expert", text(page.findViewById(R.id.certification_page_middle), R.id.certification_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.certification_page_right).getVisibility());
        List<CertificationCourseView> tiles = find(page.findViewById(R.id.certification_page_left), CertificationCourseView.class);
        assertEquals(3, tiles.size());

        openAndComplete(activity, tiles.get(2), "/files/media/sample.png");
        AppDriver.waitFor(activity, CertificationDashboardTabletFragment.class);
    }

    @Test
    public void offlineAndNotEnrolledShowTheirMessages() {
        MainActivity activity = AppDriver.launch();
        AppDriver.submitLogin(activity, "olive", "olive123");
        AppDriver.waitFor(activity, HelpFragment.class);
        activity.findViewById(R.id.startNow).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        openFromDrawer(activity, NavigationItemType.CERTIFICATIONS);
        View error = activity.findViewById(R.id.certification_error_layout);
        AppDriver.waitFor("offline message", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.certifications_offline_error), text(error, R.id.certification_not_found_message));

        Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        activity.findViewById(R.id.return_home_button).performClick();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        openFromDrawer(activity, NavigationItemType.CERTIFICATIONS);
        View notFound = activity.findViewById(R.id.certification_error_layout);
        AppDriver.waitFor("not enrolled", () -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.not_enrolled), text(notFound, R.id.certification_not_found_message));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Taps the tile, checks the course page is loaded, then plays the page's completion call. */
    private static void openAndComplete(MainActivity activity, CertificationCourseView tile, String path) {
        tile.findViewById(R.id.course_frame).performClick();
        AppDriver.waitFor(activity, CertificationFragment.class);
        WebView webView = (WebView) activity.findViewById(R.id.certification_webview);
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().endsWith(path));
        Object bridge = Shadows.shadowOf(webView).getJavascriptInterface("ProductDemoBridge");
        try {
            java.lang.reflect.Method completed = bridge.getClass().getMethod("certificationCompleted");
            completed.setAccessible(true);
            completed.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void openFromDrawer(MainActivity activity, NavigationItemType type) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.drawer_list_view);
        for (int i = 0; i < drawer.getExpandableListAdapter().getGroupCount(); i++) {
            if (((NavigationItem) drawer.getExpandableListAdapter().getGroup(i)).getType() == type) {
                drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
