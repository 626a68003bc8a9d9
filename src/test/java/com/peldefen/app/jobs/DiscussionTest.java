/*
 * Drives the discussion screens against the back end: the recent and popular lists, comments and
 * replies, up-votes, leaving during a post, and the offline message. Each test logs in and syncs,
 * then opens discussions from the drawer. The helpers wait before they return: discussions() until
 * a page's list is filled, row() until a comment is on screen, and post() until the back end holds
 * the text and the field is empty. comment() is the check on the back end's side, and it reads
 * only discussion d-1. It relies on the mBackend handle saved in @Before.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.AllDiscussionsFragment;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.host.AppDriver;
import com.peldefen.app.models.Discussion;
import com.peldefen.app.models.DiscussionResponse;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {

    /**
     * Body of a comment from the back end's seed data; the tests reply to it and vote on it, and
     * the reply's stored parent must be c-2.
     */
    private static final String ALEX = "Battery life for business customers.";

    /**
     * Back end started for the current test; comment() reads discussion d-1's stored comments from
     * it.
     */
    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void recentAndPopularListsThenCommentReplyAndVoteReachTheBackEnd() {
        MainActivity activity = AppDriver.logInAndSync();
        AppDriver.openFromDrawer(activity, NavigationItemType.DISCUSSIONS, -1);
        AppDriver.waitFor(activity, AllDiscussionsFragment.class);
        ListView recent = discussions(activity, 0);
        // The recent page orders d-2, d-1, d-3 and the popular page d-1, d-2, d-3, so the two
        // pages must sort differently.
        assertEquals("[d-2, d-1, d-3]", ids(recent));
        activity.findViewById(R.id.button_most_popular_all_discussions).performClick();
        assertEquals("[d-1, d-2, d-3]", ids(discussions(activity, 1)));

        activity.findViewById(R.id.button_most_recent_all_discussions).performClick();
        recent = discussions(activity, 0);
        // Position 1 in the recent order [d-2, d-1, d-3] is d-1, the discussion that comment()
        // reads.
        recent.performItemClick(recent.getChildAt(1), 1, 1);
        AppDriver.waitFor(activity, DiscussionFragment.class);
        assertEquals("Question: Which feature sells best?",
                ((TextView) activity.findViewById(R.id.textview_discussion_title)).getText().toString());
        // The comments list sits in the first page of the discussion's own pager.
        ExpandableListView comments = (ExpandableListView) ((ViewPager) activity.findViewById(R.id.viewPager_discussion))
                .getChildAt(0).findViewById(R.id.listview_discussion);
        post(activity, "Show the camera first.");
        // A top-level comment is stored with no parentCommentId field at all.
        assertEquals(false, comment("Show the camera first.").has("parentCommentId"));
        assertEquals(activity.getString(R.string.comment_submitted), ShadowToast.getTextOfLatestToast());
        row(comments, "Show the camera first.");

        // Tapping reply on that comment's row makes the next post a reply to it.
        row(comments, ALEX).findViewById(R.id.reply_button_layout).performClick();
        post(activity, "Try the battery saver demo.");
        assertEquals("c-2", comment("Try the battery saver demo.").get("parentCommentId").getAsString());
        row(comments, "Try the battery saver demo.");

        // A first tap counts one vote, both on the back end and in the row's formatted count; the
        // second tap takes the vote back to zero.
        row(comments, ALEX).findViewById(R.id.discussion_upvote).performClick();
        AppDriver.waitFor("vote counted", () -> comment(ALEX).get("upVotes").getAsInt() == 1);
        AppDriver.waitFor("vote shown", () -> activity.getString(R.string.discussion_num_votes_text, 1)
                .contentEquals(((TextView) row(comments, ALEX).findViewById(R.id.textview_discussion_num_votes)).getText()));
        row(comments, ALEX).findViewById(R.id.discussion_upvote).performClick();
        AppDriver.waitFor("vote withdrawn", () -> comment(ALEX).get("upVotes").getAsInt() == 0);
    }

    @Test
    public void leavingWhileACommentIsSentLeavesPostingOpen() {
        MainActivity activity = AppDriver.logInAndSync();
        AppDriver.openFromDrawer(activity, NavigationItemType.DISCUSSIONS, -1);
        // The same flow runs twice. The first comment is sent while the screen is left, and the
        // second pass shows that the list opens again and a post still reaches the back end.
        for (String text : new String[] {"Sent while leaving.", "Sent after coming back."}) {
            AppDriver.waitFor(activity, AllDiscussionsFragment.class);
            ListView recent = discussions(activity, 0);
            recent.performItemClick(recent.getChildAt(1), 1, 1);
            AppDriver.waitFor(activity, DiscussionFragment.class);
            ((EditText) activity.findViewById(R.id.discussion_editText)).setText(text);
            activity.findViewById(R.id.button_post_discussion).performClick();
            // Leaving right after the post click, and running the pending fragment transactions,
            // makes the discussion screen go before the send can finish; the wait then requires
            // the comment to arrive anyway.
            activity.findViewById(R.id.button_all_discussions).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            AppDriver.waitFor("comment stored", () -> comment(text) != null);
        }
    }

    @Test
    public void offlineListShowsTheMessageAndReconnectLoadsIt() {
        MainActivity activity = AppDriver.logInAndSync();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting null makes the app
        // see no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.openFromDrawer(activity, NavigationItemType.DISCUSSIONS, -1);
        AppDriver.waitFor(activity, AllDiscussionsFragment.class);
        View page = ((ViewPager) activity.findViewById(R.id.viewPager_all_discussions)).getChildAt(0);
        TextView message = (TextView) page.findViewById(R.id.discussions_info_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.discussions_content_offline), message.getText().toString());

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast is what makes the screen reload once the network is back;
        // after it the list holds the recent order and the message is gone.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("[d-2, d-1, d-3]", ids(discussions(activity, 0)));
        assertEquals(View.GONE, message.getVisibility());
    }

    /** The list on the all-discussions page, once the back end's page has filled it. */
    private static ListView discussions(MainActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_all_discussions);
        // Waits until the pager shows the asked page before reading that page's list.
        AppDriver.waitFor("page " + page, () -> pager.getCurrentItem() == page);
        ListView list = (ListView) pager.getChildAt(page).findViewById(R.id.listview_alldiscussion);
        // ids() does not read the last adapter item as a discussion, so a count above 1 is needed
        // for at least one discussion; more than one child also means rows are laid out.
        AppDriver.waitFor("discussions", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    private static String ids(ListView list) {
        List<String> ids = new ArrayList<>();
        // Stops one short of the count, leaving out the list's last item.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            ids.add(((Discussion) list.getAdapter().getItem(i)).id);
        }
        return ids.toString();
    }

    /** Scrolls to the comment or reply with this text, once the list holds it, and returns its row. */
    private static View row(ExpandableListView list, String body) {
        // The one-element array lets the lambda hand the found row back to this method.
        View[] found = new View[1];
        AppDriver.waitFor(body, () -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                // The child index starts at -1, which stands for the group itself (a top-level
                // comment); 0 and up are its replies.
                for (int c = -1; c < adapter.getChildrenCount(g); c++) {
                    if (body.equals(((DiscussionResponse) (c < 0 ? adapter.getGroup(g) : adapter.getChild(g, c))).body)) {
                        if (c < 0) {
                            list.setSelectedGroup(g);
                        } else {
                            list.setSelectedChild(g, c, true);
                        }
                        // Selecting only scrolls once the main looper runs; after that the matched
                        // item should be the first visible row.
                        ShadowLooper.idleMainLooper();
                        found[0] = list.getChildAt(0);
                        TextView content = (TextView) found[0].findViewById(R.id.list_item_discussion_content);
                        // A false result makes waitFor retry, for example when the first visible
                        // row is not yet the selected item.
                        return content != null && body.contentEquals(content.getText());
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    private void post(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.discussion_editText)).setText(text);
        activity.findViewById(R.id.button_post_discussion).performClick();
        AppDriver.waitFor("comment stored", () -> comment(text) != null);
        // Waiting for the empty field as well as the stored comment means the screen has finished
        // with this post before the caller acts again.
        AppDriver.waitFor("field cleared", () -> ((EditText) activity.findViewById(R.id.discussion_editText)).length() == 0);
    }

    private JsonObject comment(String body) {
        // Linear scan by body of d-1's comments; returns the first match, or null while the text
        // is not stored, which the callers' waits treat as not yet sent.
        for (JsonObject c : mBackend.comments("d-1")) {
            if (c.get("body").getAsString().equals(body)) {
                return c;
            }
        }
        return null;
    }
}
