package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.fragments.ResourceLibraryFragment;
import com.peldefen.app.fragments.navigation.ResourceLibraryNavigationItem;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResourceLibraryTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void probe() {
        MainActivity activity = openLibrary();
        GridView grid = (GridView) activity.findViewById(R.id.resource_library_grid);
        System.out.println("GRID " + grid.getCount() + " children " + grid.getChildCount());
        TabHost tabs = (TabHost) activity.findViewById(R.id.tabHost);
        System.out.println("TABS " + tabs.getTabWidget().getTabCount());
        tabs.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        System.out.println("GRID " + grid.getCount() + " children " + grid.getChildCount());
        activity.findViewById(R.id.button_pdf).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("GRID " + grid.getCount() + " " + ((MediaContent) grid.getItemAtPosition(0)).Name);
        activity.findViewById(R.id.button_search).performClick();
        AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.auto_complete_search);
        search.setText("Leaf");
        AppDriver.waitFor("suggestions", () -> search.getAdapter().getCount() > 0);
        System.out.println("POPUP " + search.isPopupShowing() + " " + search.getAdapter().getCount());
        search.setListSelection(0);
        search.performCompletion();
        ShadowLooper.idleMainLooper();
        System.out.println("CURRENT " + AppDriver.current(activity));
    }

    private static MainActivity openLibrary() {
        MainActivity activity = AppDriver.logInAndSync();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View nav = activity.findViewById(R.id.navigation_drawer);
        System.out.println("OPEN? " + drawerLayout.isDrawerOpen(GravityCompat.START) + " dl " + drawerLayout.getWidth() + " nav " + nav + " " + (nav == null ? "" : nav.getWidth() + " " + nav.getLeft() + " " + nav.getVisibility() + " " + nav.getLayoutParams()));
        drawerLayout.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        System.out.println("OPEN? " + drawerLayout.isDrawerOpen(GravityCompat.START));
        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.drawer_list_view);
        for (int i = 0; i < drawer.getExpandableListAdapter().getGroupCount(); i++) {
            if (drawer.getExpandableListAdapter().getGroup(i) instanceof ResourceLibraryNavigationItem) {
                drawer.performItemClick(drawer.getChildAt(i), i, i);
            }
        }
        AppDriver.waitFor(activity, ResourceLibraryFragment.class);
        return activity;
    }
}
