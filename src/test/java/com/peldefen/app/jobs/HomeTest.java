/*
 * Removes the launcher module from the back end before each test, so after login and sync the app
 * shows HomeFragment rather than the launcher. The phone test checks the recycler's rows and opens
 * a demo from the pager row. The tablet test, under tablet screen qualifiers, checks the demo
 * pager and the scenario pager and opens a scenario.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.home.HomeFragment;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home without a launcher module: the scenario home, a list on phones, pagers on tablets. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void backendWithoutLauncher() throws Exception {
        // Removing launcher1 before login is what sends the app to HomeFragment.
        AppDriver.startBackend().removeContent("launcher1");
    }

    @Test
    public void phoneListShowsBannerDemoTitleAndScenario() {
        MainActivity activity = AppDriver.logInAndSync();
        assertTrue(AppDriver.current(activity) instanceof HomeFragment);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_home);
        // Four rows: the certification banner at 0, the demo pager buttons at 1 and the scenario
        // cell at 3.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.certification_button) != null);
        assertTrue(list.getChildAt(1).findViewById(R.id.pager_button1) != null);
        assertEquals("Alex Shopper", text(list.getChildAt(3), R.id.cell_title));
        assertEquals("MEET ALEX", text(list.getChildAt(3), R.id.cell_button));

        list.getChildAt(1).findViewById(R.id.pager_button1).performClick();
        AppDriver.waitFor(activity, ProductDemoFragment.class);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void tabletShowsTheDemoCarouselAndTheScenarioPager() {
        MainActivity activity = AppDriver.logInAndSync();
        assertTrue(AppDriver.current(activity) instanceof HomeFragment);
        ViewPager demos = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(1, demos.getAdapter().getCount());
        // With one demo in the carousel, the right layout stays invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_right).getVisibility());
        ViewPager scenarios = (ViewPager) activity.findViewById(R.id.viewpager_scenarios);
        assertEquals(1, scenarios.getAdapter().getCount());
        assertEquals("Alex Shopper", text(scenarios, R.id.cell_title));

        scenarios.findViewById(R.id.cell_button).performClick();
        AppDriver.waitFor(activity, ScenarioFragment.class);
    }

    /**
     * Reads the text of a TextView found under the given parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
