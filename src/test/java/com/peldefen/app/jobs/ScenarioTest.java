/*
 * Plays the phone-shopper scenario through its UI, from the drawer item to the summary. It checks
 * the score, section ratings, tips and banner shown there, the stored ScenarioProgress, and the
 * points and highscore uploaded to the fake backend. Helpers wait on visible state: the speech
 * bubble text, the answer cards, and the ViewFlipper's child index, which is 0 after a retake and
 * 2 at the summary. The local waitFor advances the main looper's clock by 100 ms per poll so
 * delayed posts come due. One test builds a ManifestElement and two GroupElements directly to
 * check how id paths are joined.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.ScenarioProgress;
import com.peldefen.app.fragments.home.HomeLauncherFragment;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.host.AppDriver;
import com.peldefen.app.xml.elements.GroupElement;
import com.peldefen.app.xml.elements.ManifestElement;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Scenario training from the drawer: questions, a dead end, the summary, resume and retake. */
@RunWith(RobolectricTestRunner.class)
public class ScenarioTest {

    /**
     * The three questions in play order; answer() waits for each one to appear as the bubble text.
     */
    private static final String Q1 = "Hi, I am looking for a new phone.";
    private static final String Q2 = "I take a lot of photos.";
    private static final String Q3 = "I like it. What now?";

    private BackendServer mBackend;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void playedToTheSummaryWithADeadEndUploadsTheHighScore() {
        MainActivity activity = AppDriver.logInAndSync();
        openScenario(activity);
        assertEquals("Phone shopper", text(activity, R.id.summary_text_title));
        begin(activity);
        // answer3 on the first question leads to the dead end dialog. Its button brings the first
        // question back, and this time it is answered with answer1.
        answer(activity, Q1, R.id.answer3);
        waitFor("dead end", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Alex walks away. Try another approach.", text(activity, R.id.bubble_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.dead_end_button).performClick();
        answer(activity, Q1, R.id.answer1);
        answer(activity, Q2, R.id.answer1);
        answer(activity, Q3, R.id.answer2);
        waitForSummary(activity);

        // 10 + 10 + 5 of 3 x 10; intro: the dead end (low) and high average to Good
        assertEquals("25/30", text(activity, R.id.complete_points));
        assertEquals("Increased by", text(activity, R.id.text_increased));
        assertEquals("Good", text(activity.findViewById(R.id.intro_progress), R.id.section_progress_result));
        assertEquals("Awesome", text(activity.findViewById(R.id.features_progress), R.id.section_progress_result));
        assertEquals("Open with a question about needs.", text(activity.findViewById(R.id.intro_tip), R.id.tip_text));
        assertEquals("You matched features to needs.", text(activity.findViewById(R.id.features_tip), R.id.tip_text));
        ImageView banner = (ImageView) activity.findViewById(R.id.nice_work_banner);
        assertTrue(Shadows.shadowOf(((BitmapDrawable) banner.getDrawable()).getBitmap()).getCreatedFromPath()
                .endsWith("/scenario1/en/media/good_job_banner.png"));

        // The upload is asynchronous, so poll until the backend total reaches the 25 shown on
        // screen.
        waitFor("points uploaded", () -> mBackend.points("demo") == 25);
        assertEquals("25", mBackend.userSetting("demo", "scenario/scenario1", "highscore"));
    }

    @Test
    public void nestedGroupsGiveTheirIdsFromTheRootDown() {
        ManifestElement manifest = new ManifestElement();
        // The manifest is initialized with an empty map before any child is attached, and it acts
        // as the root behind the /root prefix.
        manifest.initialize(new HashMap<String, String>());
        GroupElement outer = new GroupElement();
        GroupElement inner = new GroupElement();
        outer.Id = "g1";
        inner.Id = "g2";
        manifest.addChild(outer);
        outer.addChild(inner);
        // Each group's path is its parent's path plus / and its Id, so g2 under g1 gives
        // /root/g1/g2.
        assertEquals("/root/g1", outer.getIdPath());
        assertEquals("/root/g1/g2", inner.getIdPath());
    }

    @Test
    public void leftHalfwayItResumesThenARetakeKeepsTheHighScore() {
        MainActivity activity = AppDriver.logInAndSync();
        DbManager db = ((App) RuntimeEnvironment.getApplication()).get(DbManager.class);
        openScenario(activity);
        begin(activity);
        answer(activity, Q1, R.id.answer1);
        waitFor(Q2, () -> text(activity, R.id.bubble_text).equals(Q2));
        activity.onBackPressed();   // mid-way, leaving asks first
        // The leaving dialog's second button goes home and keeps the progress stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.dead_end_two_button).performClick();
        AppDriver.waitFor(activity, HomeLauncherFragment.class);
        ScenarioProgress progress = db.getScenarioProgressById("scenario1");
        // The stored progress points at the unanswered q2 and holds the 10 scored on the first
        // question.
        assertEquals("q2", progress.LastQuestionId);
        assertEquals(10, progress.Score);

        openScenario(activity);
        waitFor("resumed", () -> text(activity, R.id.bubble_text).equals(Q2));
        // Resuming shows the saved 10; two more answers worth 10 each give the 30/30 below.
        assertEquals("10", text(activity, R.id.score));
        answer(activity, Q2, R.id.answer1);
        answer(activity, Q3, R.id.answer1);
        waitForSummary(activity);
        assertEquals("30/30", text(activity, R.id.complete_points));
        waitFor("points uploaded", () -> mBackend.points("demo") == 30);

        activity.findViewById(R.id.retake_button).performClick();
        // A retake stays in the same ScenarioFragment, so waiting for the class alone would pass
        // at once; flipper child 0 marks the restart.
        AppDriver.waitFor("retake", () -> AppDriver.current(activity) instanceof ScenarioFragment
                && ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild() == 0);
        playForSevenPoints(activity);
        assertEquals("7/30", text(activity, R.id.complete_points));
        assertEquals("Decreased by", text(activity, R.id.text_increased));
        // A lower retake leaves the stored highscore at 30.
        assertEquals("30", db.findUserSetting("scenario/scenario1", "highscore").value);

        // With no stored progress, as for a scenario not played before, the same play is a gain
        db.getScenarioProgressById("scenario1").delete();
        openScenario(activity);
        playForSevenPoints(activity);
        assertEquals("Increased by", text(activity, R.id.text_increased));
    }

    private static String text(MainActivity activity, int id) {
        // Searches only inside the fragment container, so views in a dialog are not found this
        // way.
        return text(activity.findViewById(R.id.container), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The drawer's training item and its scenario. */
    private static void openScenario(MainActivity activity) {
        AppDriver.openFromDrawer(activity, NavigationItemType.SCENARIO_TRAINING, 0);
        AppDriver.waitFor(activity, ScenarioFragment.class);
    }

    /** From the start card to the summary with the answers that score 7 of 30. */
    private static void playForSevenPoints(MainActivity activity) {
        begin(activity);
        answer(activity, Q1, R.id.answer2);
        answer(activity, Q2, R.id.answer3);
        answer(activity, Q3, R.id.answer3);
        waitForSummary(activity);
    }

    private static void begin(MainActivity activity) {
        waitFor("start card", () -> activity.findViewById(R.id.begin).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.begin).performClick();
    }

    /** Waits for the question and its cards, then taps the answer card. */
    private static void answer(MainActivity activity, String question, int answerId) {
        View card = activity.findViewById(answerId);
        // All three must hold at once: this question is showing, and its card is both visible and
        // clickable, so the tap cannot land while an earlier question is still up.
        waitFor(question, () -> text(activity, R.id.bubble_text).equals(question)
                && card.getVisibility() == View.VISIBLE && card.isClickable());
        card.performClick();
    }

    private static void waitForSummary(MainActivity activity) {
        // The summary is child 2, and the points text must be non-empty before any value on it is
        // read.
        waitFor("summary", () -> ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getDisplayedChild() == 2
                && text(activity, R.id.complete_points).length() > 0);
    }

    /** Like AppDriver.waitFor, with the main looper's clock running so that delayed posts come due. */
    private static void waitFor(String what, BooleanSupplier condition) {
        AppDriver.waitFor(what, () -> {
            // Each poll moves the main looper's clock 100 ms and runs whatever came due, then
            // checks. A delay of one second therefore takes about ten polls.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
