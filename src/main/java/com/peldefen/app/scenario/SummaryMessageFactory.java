/*
 * Loads fixed message and tip strings from resources once, at construction, and hands out text for
 * scenario summaries. Retake messages compare two scores and fill a randomly chosen template with
 * the difference. Completion messages pick one of three templates by score ratio. Section tips
 * return a fixed perfect-score line when passed or a random tip otherwise, and all random picks
 * share one static Random.
 */
package com.peldefen.app.scenario;

import android.content.Context;

import com.peldefen.app.R;
import com.peldefen.app.xml.elements.QuestionElement;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SummaryMessageFactory {
    /**
     * Shared by every instance and call; each pick is uniform over the chosen array's length.
     */
    static final Random rnd = new Random();

    @Inject Context mContext;

    String[] betterMessage = new String[3];
    String[] worseMessages;
    String[] sameMessages;
    String[] introTips;
    String[] featureTips;
    String[] closeTips;
    String introPerfectScore;
    String featurePerfectScore;
    String closePerfectScore;
    String excellentMessage;
    String goodMessage;
    String poorMessage;

    /**
     * All strings come from the constructor's argument; the injected mContext field is set only
     * after construction and is read only by the no-argument getCompletedMessage.
     */
    @Inject public SummaryMessageFactory(Context context) {
        betterMessage[0] = context.getString(R.string.randomized_message_better_1);
        betterMessage[1] = context.getString(R.string.randomized_message_better_2);
        betterMessage[2] = context.getString(R.string.randomized_message_better_5);

        worseMessages = new String[3];
        worseMessages[0] = context.getString(R.string.randomized_message_worse_1);
        worseMessages[1] = context.getString(R.string.randomized_message_worse_3);
        worseMessages[2] = context.getString(R.string.randomized_message_worse_4);

        sameMessages = new String[1];
        sameMessages[0] = context.getString(R.string.randomized_message_same_2);

        introTips = new String[5];
        introTips[0] = context.getString(R.string.randomized_intro_tip_1);
        introTips[1] = context.getString(R.string.randomized_intro_tip_2);
        introTips[2] = context.getString(R.string.randomized_intro_tip_3);
        introTips[3] = context.getString(R.string.randomized_intro_tip_4);
        introTips[4] = context.getString(R.string.randomized_intro_tip_5);

        featureTips = new String[7];
        featureTips[0] = context.getString(R.string.randomized_feature_tip_1);
        featureTips[1] = context.getString(R.string.randomized_feature_tip_2);
        featureTips[2] = context.getString(R.string.randomized_feature_tip_3);
        featureTips[3] = context.getString(R.string.randomized_feature_tip_4);
        featureTips[4] = context.getString(R.string.randomized_feature_tip_5);
        featureTips[5] = context.getString(R.string.randomized_feature_tip_6);
        featureTips[6] = context.getString(R.string.randomized_feature_tip_7);

        closeTips = new String[5];
        closeTips[0] = context.getString(R.string.randomized_close_tip_1);
        closeTips[1] = context.getString(R.string.randomized_close_tip_2);
        closeTips[2] = context.getString(R.string.randomized_close_tip_3);
        closeTips[3] = context.getString(R.string.randomized_close_tip_4);
        closeTips[4] = context.getString(R.string.randomized_close_tip_5);

        introPerfectScore = context.getString(R.string.intro_perfect_score);
        featurePerfectScore = context.getString(R.string.feature_perfect_score);
        closePerfectScore = context.getString(R.string.close_perfect_score);

        excellentMessage = context.getString(R.string.scenario_completed_excellent);
        goodMessage = context.getString(R.string.scenario_completed_goodjob);
        poorMessage = context.getString(R.string.scenario_completed_needs_improvement);
    }

    public String getRetakeMessage(int previousScore, int newScore) {
        if (newScore > previousScore) {
            // The template receives the gain, so 30 after 22 fills one of three "better" strings
            // with 8. Equal scores pick from a one-element array, so that text is fixed, and lower
            // scores fill a "worse" string with the drop.
            return String.format(betterMessage[rnd.nextInt(betterMessage.length)], newScore - previousScore);
        }
        else if (newScore == previousScore) {
            return sameMessages[rnd.nextInt(sameMessages.length)];
        }
        else {
            return String.format(worseMessages[rnd.nextInt(worseMessages.length)], previousScore - newScore);
        }
    }

    public String getCompletedMessage(String name, int actual, int total) {
        // Thresholds are inclusive: 17 of 20 is 0.85 and gives the excellent text, 12 of 20 is 0.6
        // and gives the good one. Each template receives name, actual and total in that order.
        double percent = (double) actual / total;

        if (percent >= .85) {
            return String.format(excellentMessage, name, actual, total);
        } else if (percent >= .6) {
            return String.format(goodMessage, name, actual, total);
        } else {
            return String.format(poorMessage, name, actual, total);
        }
    }

	public String getCompletedMessage() {
		// Returns one fixed resource string that carries no score data.
		return mContext.getString(R.string.scenario_completed_messasge);
	}

	public String getSummaryTip(String section, boolean passed) {
        // Section names match the three constants ignoring case; any other section returns null.
        if(QuestionElement.INTRO_SECTION.equalsIgnoreCase(section)){
            return passed ? introPerfectScore : introTips[rnd.nextInt(introTips.length)];
        } else if(QuestionElement.FEATURES_SECTION.equalsIgnoreCase(section)){
            return passed ? featurePerfectScore : featureTips[rnd.nextInt(featureTips.length)];
        } else if(QuestionElement.CLOSE_SECTION.equalsIgnoreCase(section)){
            return passed ? closePerfectScore : closeTips[rnd.nextInt(closeTips.length)];
        }
		return null;
	}
}
