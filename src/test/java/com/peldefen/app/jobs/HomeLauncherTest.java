/*
 * Checks home after login and sync when the launcher module is present, and the navigation drawer
 * over it. The launcher test finds views under the launcher root by text or by a predicate,
 * switches screens and runs item actions. The drawer test reads the drawer header and group order,
 * then opens each screen in turn from the same activity. Before each next step it waits until no
 * progress dialog is showing.
 */
package com.peldefen.app.jobs;

import static com.peldefen.app.fragments.navigation.NavigationItemType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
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

/** Home after sync with the seed's launcher module, and the navigation drawer over it. */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncherTest {

    @Before
    public void backend() throws Exception {
        // Starts a fresh back end for each test.
        AppDriver.startBackend();
    }

    @Test
    public void launcherScreensShowTheirItemsAndRunTheirActions() {
        MainActivity activity = AppDriver.logInAndSync();
        assertTrue(AppDriver.current(activity) instanceof HomeLauncherFragment);
        View root = activity.findViewById(R.id.home_launcher_root);
        // AppDriver.find returns null when nothing matches, so presence and absence are checked
        // against null.
        assertTrue(AppDriver.find(root, "Train with a scenario or try a demo.") != null);

        AppDriver.find(root, "More").performClick();
        AppDriver.waitFor("screen more", () -> AppDriver.find(root, "More to explore") != null);
        // The "More" screen replaces home, so "Welcome" must be gone; pressing back brings it
        // again.
        assertNull(AppDriver.find(root, "Welcome"));
        activity.onBackPressed();
        AppDriver.waitFor("screen home", () -> AppDriver.find(root, "Welcome") != null);

        // The launcher image is found by its type; clicking it must start an activity whose data
        // is the store details URI for the app's own package.
        AppDriver.find(root, v -> v instanceof LauncherImage).performClick();
        assertEquals("market://details?id=com.peldefen.app",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        AppDriver.find(root, "Phone demo").performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
    }

    @Test
    public void drawerShowsTheUserAndEachItemOpensItsScreen() {
        MainActivity activity = AppDriver.logInAndSync();
        ExpandableListView list = AppDriver.openDrawer(activity);
        // The drawer header shows the logged-in user's name, organization and the version text.
        assertEquals("Dana Demo", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("Retail Partners", ((TextView) activity.findViewById(R.id.text_organization)).getText().toString());
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.sidemenu_app_version_number)).getText().toString());
        List<NavigationItemType> types = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            types.add(((NavigationItem) list.getExpandableListAdapter().getGroup(i)).getType());
        }
        // The drawer groups must come in exactly this order, eleven types.
        assertEquals(Arrays.asList(HOME, CERTIFICATIONS, PRODUCT_DEMO, RESOURCE_LIBRARY, SCENARIO_TRAINING,
                DISCUSSIONS, NOTIFICATIONS, LEADER_BOARD, SETTINGS, HELP, LOGOUT), types);

        // Pairs of drawer type and the fragment it must open; HOME comes last so the loop ends
        // back on home. Product demo is not in the table because it is opened with a different
        // last argument.
        Object[][] screens = {{CERTIFICATIONS, CertificationDashboardPhoneFragment.class},
                {RESOURCE_LIBRARY, ResourceLibraryFragment.class}, {DISCUSSIONS, AllDiscussionsFragment.class},
                {NOTIFICATIONS, NotificationFragment.class}, {LEADER_BOARD, LeaderboardFragment.class},
                {SETTINGS, SettingsFragment.class}, {HOME, HomeLauncherFragment.class}};
        for (Object[] screen : screens) {
            AppDriver.openFromDrawer(activity, (NavigationItemType) screen[0], -1);
            // Unchecked cast from the Object table entry.
            AppDriver.waitFor(activity, (Class<? extends Fragment>) screen[1]);
            // a screen that loads keeps a modal progress dialog up until it is done
            AppDriver.waitFor("loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        AppDriver.openFromDrawer(activity, PRODUCT_DEMO, 0);
        AppDriver.waitFor(activity, ProductDemoFragment.class);

        // openFromDrawer returns the group's position; Help expands in place instead of opening a
        // screen.
        int help = AppDriver.openFromDrawer(activity, HELP, -1);
        assertTrue(list.isGroupExpanded(help));
        // The contact child's view is built straight from the adapter to read its text.
        View contact = list.getExpandableListAdapter().getChildView(help, 0, true, null, list);
        assertEquals("Questions? Write to support@example.com",
                ((TextView) contact.findViewById(R.id.submenu_text)).getText().toString());

        AppDriver.openFromDrawer(activity, LOGOUT, -1);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        // Cancelling the logout confirmation must leave the previous screen, product demo,
        // current.
        confirmation.findViewById(R.id.logout_confirm_cancel).performClick();
        assertTrue(AppDriver.current(activity) instanceof ProductDemoFragment);
    }
}
