package com.peldefen.app.jobs;

import static com.peldefen.app.fragments.navigation.NavigationItemType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.AllDiscussionsFragment;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.LeaderboardFragment;
import com.peldefen.app.fragments.NotificationFragment;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.ResourceLibraryFragment;
import com.peldefen.app.fragments.SettingsFragment;
import com.peldefen.app.fragments.home.HomeLauncherFragment;
import com.peldefen.app.fragments.navigation.NavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.host.AppDriver;
import com.peldefen.app.launcher.images.LauncherImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** Home after sync with the seed's launcher module, and the navigation drawer over it. */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncherTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void launcherScreensShowTheirItemsAndRunTheirActions() {
        MainActivity activity = AppDriver.logInAndSync();
        assertTrue(AppDriver.current(activity) instanceof HomeLauncherFragment);
        View root = activity.findViewById(R.id.home_launcher_root);
        assertTrue(find(root, text("Train with a scenario or try a demo.")) != null);

        find(root, text("More")).performClick();
        AppDriver.waitFor("screen more", () -> find(root, text("More to explore")) != null);
        assertNull(find(root, text("Welcome")));
        activity.onBackPressed();
        AppDriver.waitFor("screen home", () -> find(root, text("Welcome")) != null);

        find(root, v -> v instanceof LauncherImage).performClick();
        assertEquals("market://details?id=com.peldefen.app",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        find(root, text("Phone demo")).performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
    }

    @Test
    public void drawerShowsTheUserAndEachItemOpensItsScreen() {
        MainActivity activity = AppDriver.logInAndSync();
        ExpandableListView list = openDrawer(activity);
        assertEquals("Dana Demo", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("Retail Partners", ((TextView) activity.findViewById(R.id.text_organization)).getText().toString());
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.sidemenu_app_version_number)).getText().toString());
        List<NavigationItemType> types = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            types.add(((NavigationItem) list.getExpandableListAdapter().getGroup(i)).getType());
        }
        assertEquals(Arrays.asList(HOME, CERTIFICATIONS, PRODUCT_DEMO, RESOURCE_LIBRARY, SCENARIO_TRAINING,
                DISCUSSIONS, NOTIFICATIONS, LEADER_BOARD, SETTINGS, HELP, LOGOUT), types);

        Object[][] screens = {{CERTIFICATIONS, CertificationDashboardPhoneFragment.class},
                {RESOURCE_LIBRARY, ResourceLibraryFragment.class}, {DISCUSSIONS, AllDiscussionsFragment.class},
                {NOTIFICATIONS, NotificationFragment.class}, {LEADER_BOARD, LeaderboardFragment.class},
                {SETTINGS, SettingsFragment.class}, {HOME, HomeLauncherFragment.class}};
        for (Object[] screen : screens) {
            tap(activity, (NavigationItemType) screen[0], -1);
            AppDriver.waitFor(activity, (Class<? extends Fragment>) screen[1]);
            // a screen that loads keeps a modal progress dialog up until it is done
            AppDriver.waitFor("loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(activity, PRODUCT_DEMO, 0);
        AppDriver.waitFor(activity, ProductDemoFragment.class);

        int help = tap(activity, HELP, -1);
        assertTrue(list.isGroupExpanded(help));
        View contact = list.getExpandableListAdapter().getChildView(help, 0, true, null, list);
        assertEquals("Questions? Write to support@example.com",
                ((TextView) contact.findViewById(R.id.submenu_text)).getText().toString());

        tap(activity, LOGOUT, -1);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        confirmation.findViewById(R.id.logout_confirm_cancel).performClick();
        assertTrue(AppDriver.current(activity) instanceof ProductDemoFragment);
    }

    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the drawer as a finished swipe leaves it (Robolectric draws no slide); built on first open. */
    private static ExpandableListView openDrawer(MainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppDriver.waitFor("drawer list", () -> activity.findViewById(R.id.drawer_list_view) != null);
        return (ExpandableListView) activity.findViewById(R.id.drawer_list_view);
    }

    /** Taps the drawer item of that type, then its child unless child is -1; returns its group. */
    private static int tap(MainActivity activity, NavigationItemType type, int child) {
        ExpandableListView list = openDrawer(activity);
        int group = 0;
        while (((NavigationItem) list.getExpandableListAdapter().getGroup(group)).getType() != type) {
            group++;
        }
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        if (child >= 0) {
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        }
        AppDriver.waitFor("tap", () -> true);
        return group;
    }
}
