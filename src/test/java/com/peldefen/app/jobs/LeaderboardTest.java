/*
 * Checks leaderboard ranks as points change on the back end. earn() signs in as another back end
 * user over plain HTTP and posts points for that user, which moves ranks. The leaderboard is then
 * reopened from the action bar so the app reads the new standings. A rise in rank must show green
 * arrows, both on the screen and in the action bar, and a fall a red arrow. On tablets the test
 * checks the grid's order of items.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.LeaderboardItem;
import com.peldefen.app.fragments.LeaderboardFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Back end started for the current test; post() builds its request URLs from it.
     */
    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void ranksFollowTheBackEndsPointsWithArrowsForARiseAndAFall() throws IOException {
        MainActivity activity = AppDriver.logInAndSync();
        // 100 points for the demo user lifts it to rank 2, with green arrows on the screen and in
        // the action bar.
        earn("demo", "demo123", 100);
        openFromActionBar(activity);
        assertEquals("2", text(activity, R.id.text_my_rank));
        assertEquals("100", text(activity, R.id.text_my_points));
        assertEquals(R.drawable.green_arrow_hi_res, resId((ImageView) activity.findViewById(R.id.image_my_rank_arrow)));
        // The action bar's points view must read 2, the rank rather than the 100 points.
        assertEquals("2", text(actionBarView(activity, R.id.action_top), R.id.actionbar_points));
        assertEquals(R.drawable.green_arrow, resId((ImageView) actionBarView(activity, R.id.actionbar_arrow)));
        ListView list = (ListView) activity.findViewById(R.id.leaderboard_list);
        // Item 1 in the list is the rank-2 entry, the logged-in user.
        assertEquals("Dana Demo", ((LeaderboardItem) list.getAdapter().getItem(1)).displayName);

        // 200 points for kim puts kim first and pushes the user down to rank 3; the leaderboard is
        // left and reopened so the new standings are loaded.
        earn("kim", "kim123", 200);
        activity.onBackPressed();
        AppDriver.waitFor(activity, GroupHomeFragment.class);
        openFromActionBar(activity);
        assertEquals("3", text(activity, R.id.text_my_rank));
        assertEquals(R.drawable.red_arrow_hi_res, resId((ImageView) activity.findViewById(R.id.image_my_rank_arrow)));
        list = (ListView) activity.findViewById(R.id.leaderboard_list);
        assertEquals("Kim Keller", ((LeaderboardItem) list.getAdapter().getItem(0)).displayName);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void tabletGridReadsDownTwoColumns() {
        MainActivity activity = AppDriver.logInAndSync();
        openFromActionBar(activity);
        GridView grid = (GridView) activity.findViewById(R.id.leaderboard_items_grid);
        int[] ranks = new int[grid.getAdapter().getCount()];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = ((LeaderboardItem) grid.getAdapter().getItem(i)).rank;
        }
        // Expected order [1, 3, 2, 4]: if the grid fills two columns row by row, rank 1 and 3 form
        // the first row and rank 2 and 4 the second, so each column reads downward (1, 2 then 3,
        // 4).
        assertEquals("[1, 3, 2, 4]", Arrays.toString(ranks));
        // Both views must use the same Typeface object.
        assertSame(((TextView) actionBarView(activity, R.id.actionbar_points)).getTypeface(),
                ((TextView) activity.findViewById(R.id.text_my_points)).getTypeface());
    }

    private static void openFromActionBar(MainActivity activity) {
        actionBarView(activity, R.id.action_top).performClick();
        AppDriver.waitFor(activity, LeaderboardFragment.class);
        // The fragment is current before its data arrives; the content area becoming visible marks
        // the load as done.
        AppDriver.waitFor("leaderboard", () -> activity.findViewById(R.id.leaderboard_content_area_layout).getVisibility() == View.VISIBLE);
    }

    private static View actionBarView(MainActivity activity, int id) {
        // The action bar uses a custom view; its children are looked up inside it.
        return activity.getActionBar().getCustomView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView view) {
        // Robolectric's drawable shadow reports which resource the drawable was created from.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Points the user earned elsewhere: signs in to the back end and posts them, as the app's upload does. */
    private void earn(String user, String password, int points) throws IOException {
        // The login call carries an empty token; the authenticationToken in its JSON reply becomes
        // the X-ZUMO-AUTH header of the points call.
        String login = post("api/CustomLogin", "", "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}");
        post("api/Points", JsonParser.parseString(login).getAsJsonObject().get("authenticationToken").getAsString(),
                "{\"contentId\":\"elsewhere\",\"points\":" + points + "}");
    }

    private String post(String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mBackend.url() + path).openConnection();
        // Enabling output makes this a POST carrying the body.
        connection.setDoOutput(true);
        connection.setRequestProperty("X-ZUMO-AUTH", token);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // The reply is read in full as UTF-8; on an error status getInputStream throws
        // IOException, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
