/*
 * Runs one scenario quiz screen inside a ViewFlipper: an intro card with a Begin button, then a
 * sequence of three-answer questions with possible dead-end interruptions, then a results screen.
 * Services arrive by field injection and views by view injection. onCreateView loads the current
 * scenario's images, text and colours; onActivityCreated then either enters the quiz directly or
 * plays the intro animation. Each answer tap goes through markAnswer to the ScenarioPlayer and
 * then refreshView, which builds a Timeline of out animations, a view reset, a content swap and in
 * animations, all placed at computed offsets. mCanClick and the rows' clickable flags hold back
 * further taps until the new content is in place, and back navigation asks for confirmation while
 * the quiz is partway through.
 */
package com.peldefen.app.fragments.scenario;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.controls.ProgressControl;
import com.peldefen.app.controls.Rotate3dAnimation;
import com.peldefen.app.controls.ScenarioSummaryControl;
import com.peldefen.app.enums.PointBucket;
import com.peldefen.app.fragments.LeaderboardFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.timeline.Timeline;
import com.peldefen.app.timeline.TimelineMoment;
import com.peldefen.app.timeline.UITimelineRunner;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.xml.elements.AnswerElement;
import com.peldefen.app.xml.elements.ModuleElement;

import java.util.List;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_scenario)
public class ScenarioFragment extends BaseFragment {

    @Inject
    ScenarioManager mScenarioManager;
    @Inject
    ScenarioPlayer mScenarioPlayer;
    @Inject
    AnalyticsManager mAnalytics;
    @Inject
    IContentReader mReader;
    @Inject
    AndroidDevice mDevice;
    @Inject
    ScenarioAnimations mScenarioAnimations;

    @InjectView(R.id.image_background)
    ImageView mBackgroundImageView;
    @InjectView(R.id.image_person)
    ImageView mImagePerson;
    @Optional
    @InjectView(R.id.question)
    LinearLayout mQuestionBottom;
    @Optional
    @InjectView(R.id.answer1)
    RelativeLayout mAnswer1;
    @InjectView(R.id.answer2)
    RelativeLayout mAnswer2;
    @InjectView(R.id.answer3)
    RelativeLayout mAnswer3;

    /**
     * refreshView only moves the flipper forward: from child 0 to 1 on the first refresh, and from
     * 1 to 2 once the player has no current question.
     */
    @InjectView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @Optional
    @InjectView(R.id.bubble_completed)
    View mCompleteBubblePortrait;
    @Optional
    @InjectView(R.id.scenario_completed)
    View mScenarioCompletedPortrait;
    @InjectView(R.id.progress)
    ProgressControl mProgress;
    @InjectView(R.id.bubble_text)
    TextView mBubbleText;
    @Optional
    @InjectView(R.id.summary_text_content)
    TextView mSummaryText;
    @Optional
    @InjectView(R.id.bubble)
    RelativeLayout mBubble;
    @InjectView(R.id.speech_bubble_triangle)
    ImageView mSpeechBubbleTriangle;
    @Optional
    @InjectView(R.id.summary_text_title)
    TextView mSummaryTitle;
    @InjectView(R.id.choose_approach_text)
    TextView mChooseApproach;
    @Optional
    @InjectView(R.id.begin)
    Button mBeginButton;
    @Optional
    @InjectView(R.id.scenario_completed_text)
    TextView mScenarioCompleted;
    @InjectView(R.id.text_increased)
    TextView mTextIncreased;
    @InjectView(R.id.increased_points)
    TextView mIncreasedPoints;
    @InjectView(R.id.text_score)
    TextView mTextScore;
    @InjectView(R.id.complete_points)
    TextView mCompletePoints;
    @InjectView(R.id.completed_arrow)
    ImageView mCompletedArrow;
    @InjectView(R.id.scoreSquare)
    View mScoreSquare;
    @InjectView(R.id.scoreSquareAnimated)
    View mScoreSquareAnimated;
    @InjectView(R.id.speech_bubble_background)
    View mSpeechBubbleBackground;
    @InjectView(R.id.black_close)
    ImageView mBlackCloseBtn;
    @InjectView(R.id.black_part)
    LinearLayout mBlackPart;
    @InjectView(R.id.twoline_description)
    TextView mTwolineDescription;
    @Optional
    @InjectView(R.id.retake_button)
    Button mRetakeButton;
    @Optional
    @InjectView(R.id.select_scenario_btn)
    Button mSelectScenarioBtn;
    @Optional
    @InjectView(R.id.view_leaderboard_btn)
    Button mViewLeaderboardBtn;
    @Optional
    @InjectView(R.id.finished_summary)
    TextView mFinishedSummary;
    @InjectView(R.id.nice_work_banner)
    ImageView mNiceWorkBanner;
    @Optional
    @InjectView(R.id.summary_background_color)
    View mSummaryBackground;
    @Optional
    @InjectView(R.id.scenario_start_copy_background)
    View mScenarioStartCopyBackground;
    @InjectView(R.id.score)
    TextView mScore;
    @InjectView(R.id.score_pts)
    TextView mScorePts;
    /**
     * The score layout is hidden in onCreateView and again at scenario end, and startQuiz shows
     * it.
     */
    @InjectView(R.id.score_layout)
    View mScorelayout;
    @InjectView(R.id.scenario_progress_bkg)
    ViewGroup mScenarioProgressBkg;


    @InjectView(R.id.text_scenario_intro)
    TextView mIntroTextView;
    @InjectView(R.id.text_scenario_features)
    TextView mFeaturesTextView;
    @InjectView(R.id.text_scenario_close)
    TextView mCloseTextView;
    @Optional
    @InjectView(R.id.quiz_top_section)
    RelativeLayout mQuizTopSection;
    @Optional
    @InjectView(R.id.quiz_bottom_section)
    RelativeLayout mQuizBottomSection;
    @InjectView(R.id.scenario_summary_control)
    ScenarioSummaryControl mScenarioSummaryControl;
    @InjectView(R.id.scenario_answer_scroll)
    ScrollView mScenarioAnswerScrollView;


    /**
     * True once the quiz is entered. It decides whether the person image is hidden on reset and
     * whether it animates out and in around each refresh.
     */
    boolean mHasBegun = false;
    /**
     * Gate for markAnswer. The first tap clears it; it is set again only in refreshView's content
     * swap or when the dead-end dialog is closed, so taps during a transition are dropped.
     */
    boolean mCanClick = true;
    /**
     * Scenario taken from the player in onCreateView. It is read later for its Id and its arc
     * colours.
     */
    ModuleElement mModule;

    /**
     * Holds the most recently started runner. Each refresh replaces it, and onDestroy stops
     * whichever one is current.
     */
    private UITimelineRunner mTimelineRunner;

    /**
     * These lengths and delays are passed to ScenarioAnimations and also used as Timeline offsets,
     * so changing one moves every later moment in the same timeline.
     */
    private final int personInAnimDuration = 800;
    private final int personOutAnimDuration = 800;
    private final int slideToRightAnimDuration = 500;
    private final int slideFromRightAnimDuration = 500;
    private final int inFromTopAnimDuration = 500;
    private final int speechBubbleAnimDuration = 600;
    private final int answersSlidingInDelay = 500;
    private final int scoreAnimationDuration = 200;

    /**
     * Action to run once leaving is confirmed. onBackKeyPressed or exitingScenerio sets it right
     * before calling displayDialog, which runs it.
     */
    private Runnable nextExecution;

    /**
     * Begin handler, also called directly when continuing a scenario. refreshView(-1) means no
     * answer was tapped, so no card is flipped.
     */
    @Optional
    @OnClick(R.id.begin)
    public void startQuiz() {
        refreshView(-1);
        // The flag is set only after refreshView has built its timeline. On a Begin tap, the out
        // and in steps are therefore planned as not begun, with no person animation. The reset
        // moment reads the field when it runs, so it already sees true.
        mHasBegun = true;

        // The score square and score layout become visible once the quiz is entered.
        mScoreSquare.setVisibility(View.VISIBLE);
        mScorelayout.setVisibility(View.VISIBLE);
    }

    /**
     * Intro animation for a fresh scenario. At offset 0 the person, and the start-copy background
     * if present, animate in. After personInAnimDuration the title, the summary text and the Begin
     * button follow, with extra start delays of 0, 200 and 1000.
     */
    private void animateQuizStart() {
        Timeline startTimeline = new Timeline();

        startTimeline.addMoment(new TimelineMoment(0, new Runnable() {
            @Override
            public void run() {
                mScenarioAnimations.animatePersonIn(mImagePerson, personInAnimDuration, 0);
                mImagePerson.setVisibility(View.VISIBLE);

                if (mScenarioStartCopyBackground != null) {
                    mScenarioAnimations.animatePersonIn(mScenarioStartCopyBackground, personInAnimDuration, 0);
                    mScenarioStartCopyBackground.setVisibility(View.VISIBLE);
                }
            }
        }));

        startTimeline.addMoment(new TimelineMoment(personInAnimDuration, new Runnable() {
            @Override
            public void run() {
                mScenarioAnimations.animateSummaryIn(mSummaryTitle, slideFromRightAnimDuration, 0);
                mSummaryTitle.setVisibility(View.VISIBLE);

                mScenarioAnimations.animateSummaryIn(mSummaryText, slideFromRightAnimDuration, 200);
                mSummaryText.setVisibility(View.VISIBLE);

                mScenarioAnimations.animateBeginButtonIn(mBeginButton, inFromTopAnimDuration, 1000);
                mBeginButton.setVisibility(View.VISIBLE);
            }
        }));

        // The runner is kept in the field so onDestroy can stop it.
        mTimelineRunner = new UITimelineRunner(startTimeline);
        mTimelineRunner.start();
    }

    /**
     * Loads the current question's image into the person view, then fills the three answer rows.
     * An exception while loading the image is swallowed and the previous bitmap stays. Rows are
     * filled only when no dead-end text is pending, and then exactly indices 0 to 2 are read, so
     * the list must hold at least three answers.
     */
    private void populateAnswers(List<AnswerElement> answerElements) {
        try {
            mImagePerson.setImageBitmap(mReader.readImage(mScenarioPlayer.getCurrentQuestion().BackgroundImage, ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), mDevice.getHeight(), mDevice.getWidth()));
        } catch (Exception ex) {

        }


        if (mScenarioPlayer.getCurrentDeadEndText() == null) {
            populateAnswer(mAnswer1, answerElements.get(0));
            populateAnswer(mAnswer2, answerElements.get(1));
            populateAnswer(mAnswer3, answerElements.get(2));
            // Scrolls back to the top so a new question does not open at the previous scroll
            // position.
            mScenarioAnswerScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Fills one answer row through sub-views found by id inside that row, since all three rows
     * share the same inner ids. It shows the answer text, the points for the answer's bucket, an
     * "out of" line using the high bucket's points as the maximum, and a rating label. For
     * example, if the high, med and low buckets gave 10, 5 and 1, a med answer shows 5 and out of
     * 10.
     */
    private void populateAnswer(RelativeLayout answerLayout, AnswerElement answerElement) {
        TextView questionTextView = (TextView) answerLayout.findViewById(R.id.questionText);
        TextView answerPoints = (TextView) answerLayout.findViewById(R.id.answer_points);
        TextView outOfPoints = (TextView) answerLayout.findViewById(R.id.out_of_max_points);
        TextView answerRating = (TextView) answerLayout.findViewById(R.id.answer_rating);

        questionTextView.setText(answerElement.Text);
        answerPoints.setText(String.valueOf(mScenarioManager.getPointsForBucket(answerElement.mPointBucket)));
        outOfPoints.setText(String.format(getActivity().getString(R.string.out_of_points), mScenarioManager.getPointsForBucket(PointBucket.high)));
        answerRating.setText(getAnswerRatingText(answerElement.mPointBucket));
    }

    /**
     * Maps the bucket to a string resource id. The value 0 is returned only if the bucket matches
     * none of high, med or low.
     */
    private int getAnswerRatingText(PointBucket pointBucket) {
        int textRes = 0;

        switch (pointBucket) {
            case high:
                textRes = R.string.answer_rating_high;
                break;
            case med:
                textRes = R.string.answer_rating_medium;
                break;
            case low:
                textRes = R.string.answer_rating_low;
                break;
        }

        return textRes;
    }

    /**
     * Each row handler passes its zero-based position in getCurrentAnswerElements, which is the
     * same order populateAnswers uses.
     */
    @OnClick(R.id.answer1)
    public void answer1() {
        markAnswer(0);
    }

    @OnClick(R.id.answer2)
    public void answer2() {
        markAnswer(1);
    }

    @OnClick(R.id.answer3)
    public void answer3() {
        markAnswer(2);
    }

    /**
     * Accepts only the first tap. It clears mCanClick and makes all three rows unclickable,
     * records the answer with the player, then refreshes with the tapped index so that card flips.
     * Clickability returns through a timed moment in setupInAnimations; mCanClick returns in the
     * content swap.
     */
    private void markAnswer(int id) {
        if (mCanClick) {
            mCanClick = false;
            mAnswer1.setClickable(false);
            mAnswer2.setClickable(false);
            mAnswer3.setClickable(false);

            AnswerElement answer = mScenarioPlayer.getCurrentAnswerElements().get(id);
            mScenarioPlayer.selectAnswer(answer);

            refreshView(id);
        }
    }

    /**
     * Builds and starts one Timeline for a transition. setupOutAnimations schedules the leaving
     * animations from 0 and returns the offset where they end. At that offset one moment resets
     * the views and advances the flipper, another swaps in the new content, and setupInAnimations
     * schedules the entrance. answeredQuestionId is 0 to 2 for a tapped answer, or -1 when there
     * is none.
     */
    private void refreshView(final int answeredQuestionId) {
        Timeline animationTimeline = new Timeline();

        int outAnimationDuration = setupOutAnimations(answeredQuestionId, animationTimeline, 0);

        // Reset the views and switch the flipper page.
        animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
            @Override
            public void run() {
                getReadyForRefresh(mHasBegun);

                // If child 0 is showing and no question remains, both checks pass in the same run,
                // so the flipper goes straight to child 2.
                if (mViewFlipper.getDisplayedChild() == 0) {
                    mViewFlipper.setDisplayedChild(1);
                }
                if (mScenarioPlayer.getCurrentQuestion() == null) {
                    if (mViewFlipper.getDisplayedChild() == 1) {
                        mViewFlipper.setDisplayedChild(2);
                    }
                }
            }
        }));

        // Swap UI elements with no animation.
        animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
            @Override
            public void run() {
                // Wrapped in runOnUiThread, so the text and view changes happen on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null current question means the scenario is over. Otherwise a dead-end
                        // message takes the bubble, or the next question's answers, bubble text
                        // and prompt are filled in.
                        if (mScenarioPlayer.getCurrentQuestion() == null) {
                            scenarioFinished();
                        } else {
                            if (mScenarioPlayer.getCurrentDeadEndText() != null) {
                                mBubbleText.setText(mScenarioPlayer.getCurrentDeadEndText());
                            } else {
                                populateAnswers(mScenarioPlayer.getCurrentAnswerElements());
                                mBubbleText.setText(mScenarioPlayer.getCurrentQuestion().Text1);

                                mChooseApproach.setText(mScenarioPlayer.getCurrentQuestion().Text2);
                            }
                        }

                        // Re-enables markAnswer for the new content. Row clickability is restored
                        // separately, later in the timeline.
                        mCanClick = true;
                    }
                });
            }
        }));

        setupInAnimations(animationTimeline, outAnimationDuration);

        mTimelineRunner = new UITimelineRunner(animationTimeline);
        mTimelineRunner.start();
    }

    /**
     * Fills the results screen: fonts, the score as current over the module maximum, the change in
     * score with an arrow, images, the portrait-only parts, summary text and per-section ratings.
     * The score layout is hidden at the end.
     */
    private void scenarioFinished() {
        mScenarioCompleted.setTypeface(mThinFont);
        mTextScore.setTypeface(mThinFont);
        mCompletePoints.setTypeface(mThinFont);
        mTextIncreased.setTypeface(mThinFont);
        mIncreasedPoints.setTypeface(mThinFont);

        mCompletePoints.setText(Html.fromHtml("<b>" + mScenarioPlayer.getCurrentScore() + "</b>" + "/" + mScenarioManager.getMaxScoreForScenario(mModule.Id)));

        // The sign of increase picks the layout. Zero hides the change row and centres the score;
        // a negative value shows the red arrow and "decreased"; a positive value shows the green
        // arrow. The number shown is the absolute value, so -12 displays as 12 pts.
        int increase = mScenarioPlayer.getScoreIncrease();
        mIncreasedPoints.setText(Html.fromHtml("<b>" + String.valueOf(Math.abs(increase)) + "</b>" + " pts"));
        if (increase == 0) {
            mIncreasedPoints.setVisibility(View.GONE);
            mCompletedArrow.setVisibility(View.GONE);
            mTextIncreased.setVisibility(View.GONE);
            ((LinearLayout) mCompletePoints.getParent()).setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (increase < 0) {
            mCompletedArrow.setImageResource(R.drawable.red_arrow);
            mTextIncreased.setText(getString(R.string.decreased));
        } else {
            mCompletedArrow.setImageResource(R.drawable.green_arrow);
            mTextIncreased.setText(getString(R.string.increased));
        }

        mImagePerson.setImageBitmap(mReader.readImage(mScenarioPlayer.getCurrentScenario().QuizStartImage, ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));
        mScenarioCompletedPortrait.setVisibility(View.VISIBLE);
        mBlackPart.setVisibility(View.VISIBLE);

        if (mDevice.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            mCompleteBubblePortrait.setVisibility(View.VISIBLE);
            // In portrait, the bottom section takes the same drawable as the background image
            // view.
            mQuizBottomSection.setBackground(mBackgroundImageView.getDrawable());
            mFinishedSummary.setVisibility(View.VISIBLE);
        }

        if (mFinishedSummary != null) {
            mFinishedSummary.setText(Html.fromHtml(mScenarioPlayer.getSummaryText()));
        }
        mNiceWorkBanner.setImageBitmap(mReader.readImage(mScenarioPlayer.getNiceWorkBanner(), ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));

        if (mScenarioSummaryControl != null) {
            float introProgressSummary;
            float featuresProgressSummary;
            float closeProgressSummary;

            // Module colours are stored without alpha, so "#FF" is prefixed to make them opaque;
            // for example, 3366CC becomes #FF3366CC.
            mScenarioSummaryControl.setColors(Color.parseColor("#FF" + mModule.ArcStartColor), Color.parseColor("#FF" + mModule.ArcEndColor), Color.parseColor("#FF" + mModule.ArcEndColor));

            // Each section's progress value is turned into a rating and paired with the player's
            // tip for that same value.
            introProgressSummary = mScenarioPlayer.getSectionSummary("intro");
            featuresProgressSummary = mScenarioPlayer.getSectionSummary("features");
            closeProgressSummary = mScenarioPlayer.getSectionSummary("close");

            mScenarioSummaryControl.setSectionResult(ScenarioSummaryControl.SECTION.INTRO, getAchievementByProgress(introProgressSummary), mScenarioPlayer.getSummaryTip("intro", introProgressSummary));
            mScenarioSummaryControl.setSectionResult(ScenarioSummaryControl.SECTION.FEATURES, getAchievementByProgress(featuresProgressSummary), mScenarioPlayer.getSummaryTip("features", featuresProgressSummary));
            mScenarioSummaryControl.setSectionResult(ScenarioSummaryControl.SECTION.CLOSE, getAchievementByProgress(closeProgressSummary), mScenarioPlayer.getSummaryTip("close", closeProgressSummary));
        }

        mScorelayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Rating thresholds: 0.85 and above is AWESOME, from 0.65 up to 0.85 is GOOD, and below 0.65
     * is POOR. For example, 0.7 gives GOOD and exactly 0.85 gives AWESOME.
     */
    private ScenarioSummaryControl.ACHIEVEMENT getAchievementByProgress(float progress) {
        return progress >= 0.85f ? ScenarioSummaryControl.ACHIEVEMENT.AWESOME :
                (progress >= 0.65f ? ScenarioSummaryControl.ACHIEVEMENT.GOOD : ScenarioSummaryControl.ACHIEVEMENT.POOR);
    }

    /**
     * Schedules entrance moments from outAnimationDuration and returns the time they add, summed
     * in inAnimationDuration. The order is: person in (only once begun), then the bubble when
     * there is question or dead-end text, then after answersDelay either the dead-end dialog or
     * the prompt and rows. When there is no dead end, the rows become clickable 1000 later. Only
     * the person step is scheduled once the player has no current question.
     */
    private int setupInAnimations(Timeline animationTimeline, int outAnimationDuration) {

        int inAnimationDuration = 0;

        // Animate in the person if we are mid-quiz
        if (mHasBegun) {
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    mScenarioAnimations.animatePersonIn(mImagePerson, personInAnimDuration, 0);
                    mImagePerson.setVisibility(View.VISIBLE);

                    // A dead end swaps in the scenario's dead-end image and hides the first answer
                    // row.
                    if (!TextUtils.isEmpty(mScenarioPlayer.getCurrentDeadEndText())) {
                        mImagePerson.setImageBitmap(mReader.readImage(mScenarioPlayer.getCurrentScenario().DeadEndImage, ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));
                        mAnswer1.setVisibility(View.INVISIBLE);
                    }
                }
            }));
            inAnimationDuration += personInAnimDuration;
        } else {
            // Before the quiz has begun, the person image is simply shown, with no entrance
            // animation.
            mImagePerson.setVisibility(View.VISIBLE);
        }

        if (mScenarioPlayer.getCurrentQuestion() != null) {

            // Only animate in the bubble if it has text
            if (!TextUtils.isEmpty(mScenarioPlayer.getCurrentQuestion().Text1) || !TextUtils.isEmpty(mScenarioPlayer.getCurrentDeadEndText())) {
                animationTimeline.addMoment(new TimelineMoment(outAnimationDuration + inAnimationDuration, new Runnable() {
                    @Override
                    public void run() {
                        mScenarioAnimations.animateSpeechBubbleIn(mBubble, speechBubbleAnimDuration, 0);
                        mBubble.setVisibility(View.VISIBLE);
                    }
                }));
                inAnimationDuration += speechBubbleAnimDuration;
            }

            // Example for a begun quiz with question text and no dead end, where the out phase
            // took 1500: person at 1500, bubble at 2300, answers at 3400, rows clickable at 4400,
            // return value 1900.
            int answersDelay = 0;
            if (!TextUtils.isEmpty(mScenarioPlayer.getCurrentQuestion().Text1)) {
                answersDelay = answersSlidingInDelay;
            }

            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration + inAnimationDuration + answersDelay, new Runnable() {
                @Override
                public void run() {

                    if (!TextUtils.isEmpty(mScenarioPlayer.getCurrentDeadEndText())) {

                        // The dialog opens 600 after this moment through a Handler, outside the
                        // timeline. Its button closes the dead end with the player, restores
                        // mCanClick and starts a fresh refreshView(-1).
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                final Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dead_end);

                                TextView tv = (TextView) dialog.findViewById(R.id.dead_end_text);
                                tv.setTypeface(mThinFont);

                                dialog.show();

                                Button dialogButton = (Button) dialog.findViewById(R.id.dead_end_button);
                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        mScenarioPlayer.deadEndClosed();
                                        mCanClick = true;

                                        refreshView(-1);
                                    }
                                });
                            }
                        }, 600);
                    }

                    // Without dead-end text, the prompt and rows slide in with extra delays of 0,
                    // 100 and 200 so they arrive staggered.
                    if (TextUtils.isEmpty(mScenarioPlayer.getCurrentDeadEndText())) {
                        mScenarioAnimations.animateApproachIn(mChooseApproach, slideFromRightAnimDuration, 0);
                        mChooseApproach.setVisibility(View.VISIBLE);

                        mScenarioAnimations.animateQuestionIn(mAnswer1, slideFromRightAnimDuration, 0);
                        mAnswer1.setVisibility(View.VISIBLE);

                        mScenarioAnimations.animateQuestionIn(mAnswer2, slideFromRightAnimDuration, 100);
                        mAnswer2.setVisibility(View.VISIBLE);

                        mScenarioAnimations.animateQuestionIn(mAnswer3, slideFromRightAnimDuration, 200);
                        mAnswer3.setVisibility(View.VISIBLE);
                    }
                }
            }));
            inAnimationDuration += answersDelay;

            // Rows are made clickable only when there is no dead end, 1000 after the answers start
            // sliding in.
            if (TextUtils.isEmpty(mScenarioPlayer.getCurrentDeadEndText())) {
                animationTimeline.addMoment(new TimelineMoment(outAnimationDuration + inAnimationDuration + 1000, new Runnable() {

                    @Override
                    public void run() {
                        mAnswer1.setClickable(true);
                        mAnswer2.setClickable(true);
                        mAnswer3.setClickable(true);
                    }
                }));
            }
        }

        return inAnimationDuration;
    }

    /**
     * Schedules the leaving animations from outAnimationDuration and returns the offset where they
     * finish. Each block is chosen from the visibility of its views when the timeline is built.
     * The 500 step after the answer block is always added, even when no rows are showing. Example
     * for a tap mid-quiz with bubble and person visible: flip at 0, score at 2000, rows out at
     * 2000, bubble out at 2500, person out at 2800, return value 3600.
     */
    private int setupOutAnimations(final int answeredQuestionId, Timeline animationTimeline, int outAnimationDuration) {

        // The score block runs only while the score view is visible. A real tap (index 0 or more)
        // outside a dead end first flips that card, and the score update waits 2000 for the flip.
        if (mScore.getVisibility() == View.VISIBLE) {
            if (answeredQuestionId >= 0 && mScenarioPlayer.getCurrentDeadEndText() == null) {
                // Flip the answer card
                animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                    @Override
                    public void run() {
                        flipAnswer(answeredQuestionId);
                    }
                }));

                outAnimationDuration += 2000;
            }

            // Update the score
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    // Score, progress bar and section labels are updated together. The section
                    // highlight is skipped when there is no next question or the question has no
                    // section.
                    mScore.setText(mScenarioPlayer.getCurrentScore());
                    mProgress.setPercentage(mScenarioPlayer.getCurrentPercentage());
                    mScenarioAnimations.animateScoreUpdate(mScore, scoreAnimationDuration, 0);

                    if (mScenarioPlayer.getCurrentQuestion() != null && !TextUtils.isEmpty(mScenarioPlayer.getCurrentQuestion().Section)) {
                        updateProgressTextViews(mScenarioPlayer.getCurrentQuestion().Section);
                    }
                }
            }));
        }

        // Animate the start-dialog
        if (mSummaryTitle.getVisibility() == View.VISIBLE) {
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    mScenarioAnimations.animateSummaryOut(mBeginButton, slideToRightAnimDuration, 0);
                    mScenarioAnimations.animateSummaryOut(mSummaryText, slideToRightAnimDuration, 100);
                    mScenarioAnimations.animateSummaryOut(mSummaryTitle, slideToRightAnimDuration, 400);
                }
            }));
            outAnimationDuration += (slideToRightAnimDuration + 200);
        }

        // Animate the question card
        if (mAnswer1.getVisibility() == View.VISIBLE) {
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    mScenarioAnimations.animateSummaryOut(mAnswer1, slideToRightAnimDuration, 0);
                    mScenarioAnimations.animateSummaryOut(mAnswer2, slideToRightAnimDuration, 100);
                    mScenarioAnimations.animateSummaryOut(mAnswer3, slideToRightAnimDuration, 200);
                    mScenarioAnimations.animateSummaryOut(mChooseApproach, slideToRightAnimDuration, 200);
                }
            }));
        }
        outAnimationDuration += 500;

        //animate the speech bubble
        if (mBubble.getVisibility() == View.VISIBLE) {
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    mScenarioAnimations.animateSpeechBubbleOut(mBubble, speechBubbleAnimDuration, 0);
                }
            }));
            // Only half the bubble's duration is added, so the person starts leaving while the
            // bubble is still animating out.
            outAnimationDuration += (speechBubbleAnimDuration / 2);
        }

        if (mImagePerson.getVisibility() == View.VISIBLE && mHasBegun) {
            animationTimeline.addMoment(new TimelineMoment(outAnimationDuration, new Runnable() {
                @Override
                public void run() {
                    mScenarioAnimations.animatePersonOut(mImagePerson, personOutAnimDuration, 0);
                }
            }));
            outAnimationDuration += personOutAnimDuration;
        }
        return outAnimationDuration;
    }

    /**
     * Picks the row for index 0 to 2 and starts the first half of the flip, from 0 to 90 degrees.
     */
    private void flipAnswer(int id) {
        RelativeLayout rootLayout = null;
        switch (id) {
            case 0:
                rootLayout = mAnswer1;
                break;
            case 1:
                rootLayout = mAnswer2;
                break;
            case 2:
                rootLayout = mAnswer3;
                break;
            default:
                break;
        }

        applyRotation(rootLayout, true, 0, 90);
    }

    /**
     * Rotates the row about its centre from start to end degrees over 500 with an accelerating
     * curve, and fillAfter holds the end angle. DisplayNextView starts the second half when this
     * part ends. For example, a 300 by 120 row turns about (150, 60).
     */
    private void applyRotation(RelativeLayout rootLayout, boolean goToBack, float start, float end) {
        // Find the center of image
        final float centerX = rootLayout.getWidth() / 2.0f;
        final float centerY = rootLayout.getHeight() / 2.0f;


        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(rootLayout, goToBack));

        rootLayout.startAnimation(rotation);
    }

    /**
     * The views and services are used only after super.onCreateView returns. The current scenario
     * comes from the player and the screen start is reported. All images are read from the
     * scenario's directory: the a, b and c icons at 200 by 200, the rest with 0, 0 sizes. The
     * method ends with the quiz views hidden through getReadyForRefresh(false) and the module
     * colours applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        mModule = mScenarioPlayer.getCurrentScenario();
        mAnalytics.sendScenarioScreenStart(mModule.Id);

        mBackgroundImageView.setImageBitmap(mReader.readImage(mModule.BackgroundImage, ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));
        mImagePerson.setImageBitmap(mReader.readImage(mModule.QuizStartImage, ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));
        mSummaryText.setText(formatScenarioStartDescription(mScenarioManager.getSummary(mScenarioPlayer.getCurrentScenario().Id)));
        mSummaryTitle.setText(mScenarioPlayer.getCurrentScenario().Name);

        ((ImageView) mAnswer1.findViewById(R.id.questionLetter)).setImageBitmap(mReader.readImage("a_icon", ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 200, 200));
        ((ImageView) mAnswer2.findViewById(R.id.questionLetter)).setImageBitmap(mReader.readImage("b_icon", ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 200, 200));
        ((ImageView) mAnswer3.findViewById(R.id.questionLetter)).setImageBitmap(mReader.readImage("c_icon", ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 200, 200));

        mBeginButton.setText(mScenarioPlayer.getCurrentScenario().BeginText);

        mSpeechBubbleBackground.setBackground(new BitmapDrawable(mReader.readImage("speech_bubble_background", ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0)));
        mSpeechBubbleTriangle.setImageBitmap(mReader.readImage("speech_bubble_triangle", ReadOptions.createInternal(mScenarioPlayer.getCurrentScenario().getDirPath()), 0, 0));

        if (mDevice.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, the bubble text width is capped at 200 dp converted to pixels.
            mBubbleText.setMaxWidth(mDevice.calculatePixelsFromDp(getActivity(), 200));
        }

        mScorelayout.setVisibility(View.INVISIBLE);

        getReadyForRefresh(false);

        assignFonts();

        mProgress.setBackgroundColor(Color.parseColor("#FF" + mModule.ArcStartColor));
        mProgress.setMaskBackgroundColor(Color.parseColor("#FF" + mModule.ArcEndColor));
        mScenarioProgressBkg.setBackgroundColor(Color.parseColor("#FF" + mModule.ArcEndColor));
        mProgress.setFont(mBoldFont);

        mDevice.calculatePixelsFromDp(getActivity(), 5);

        return v;
    }


    /**
     * Fills the start description format string with the summary followed by the high, med and low
     * bucket points as strings, in that order, then parses the result as HTML.
     */
    private Spanned formatScenarioStartDescription(String summary) {
        String descriptionStart = getActivity().getString(R.string.scenario_start_description);

        return Html.fromHtml(String.format(descriptionStart, summary, String.valueOf(mScenarioManager.getPointsForBucket(PointBucket.high)), String.valueOf(mScenarioManager.getPointsForBucket(PointBucket.med)), String.valueOf(mScenarioManager.getPointsForBucket(PointBucket.low))));
    }

    /**
     * Applies the base class typefaces. The answer sub-views are found inside each row.
     * mFinishedSummary is optional, which is why it is checked for null.
     */
    private void assignFonts() {
        mSummaryTitle.setTypeface(mLightFont);
        mSummaryText.setTypeface(mLightFont);

        ((TextView) mAnswer1.findViewById(R.id.questionText)).setTypeface(mThinFont);
        ((TextView) mAnswer2.findViewById(R.id.questionText)).setTypeface(mThinFont);
        ((TextView) mAnswer3.findViewById(R.id.questionText)).setTypeface(mThinFont);

        ((TextView) mAnswer1.findViewById(R.id.answer_points)).setTypeface(mBoldFont);
        ((TextView) mAnswer1.findViewById(R.id.answer_rating)).setTypeface(mBoldFont);
        ((TextView) mAnswer1.findViewById(R.id.answer_pts)).setTypeface(mThinFont);
        ((TextView) mAnswer1.findViewById(R.id.out_of_max_points)).setTypeface(mThinFont);

        ((TextView) mAnswer2.findViewById(R.id.answer_points)).setTypeface(mBoldFont);
        ((TextView) mAnswer2.findViewById(R.id.answer_rating)).setTypeface(mBoldFont);
        ((TextView) mAnswer2.findViewById(R.id.answer_pts)).setTypeface(mThinFont);
        ((TextView) mAnswer2.findViewById(R.id.out_of_max_points)).setTypeface(mThinFont);

        ((TextView) mAnswer3.findViewById(R.id.answer_points)).setTypeface(mBoldFont);
        ((TextView) mAnswer3.findViewById(R.id.answer_rating)).setTypeface(mBoldFont);
        ((TextView) mAnswer3.findViewById(R.id.answer_pts)).setTypeface(mThinFont);
        ((TextView) mAnswer3.findViewById(R.id.out_of_max_points)).setTypeface(mThinFont);

        mBeginButton.setTypeface(mMediumFont);
        mScore.setTypeface(mThinFont);
        mScorePts.setTypeface(mThinFont);
        mBubbleText.setTypeface(mThinFont);
        mChooseApproach.setTypeface(mMediumFont);

        ((TextView) mScoreSquareAnimated.findViewById(R.id.score)).setTypeface(mThinFont);
        ((TextView) mScoreSquareAnimated.findViewById(R.id.score_pts)).setTypeface(mThinFont);

        if (mFinishedSummary != null) {
            mFinishedSummary.setTypeface(mLightFont);
        }
    }

    /**
     * Stops any running or held animation on the quiz and intro views, then hides them so the in
     * animations start from invisible. The person is hidden only before the quiz has begun, and
     * each answer row is reset face-up.
     */
    private void getReadyForRefresh(boolean hasBegun) {
        mImagePerson.clearAnimation();
        mAnswer1.clearAnimation();
        mAnswer2.clearAnimation();
        mAnswer3.clearAnimation();
        mBubble.clearAnimation();
        mSummaryText.clearAnimation();
        mSummaryTitle.clearAnimation();
        mBeginButton.clearAnimation();
        mChooseApproach.clearAnimation();

        if (!hasBegun) {
            mImagePerson.setVisibility(View.INVISIBLE);
        }

        getAnswerReadyForRefresh(mAnswer1);
        getAnswerReadyForRefresh(mAnswer2);
        getAnswerReadyForRefresh(mAnswer3);

        mBubble.setVisibility(View.INVISIBLE);
        mSummaryText.setVisibility(View.INVISIBLE);
        mSummaryTitle.setVisibility(View.INVISIBLE);
        mBeginButton.setVisibility(View.INVISIBLE);
        mChooseApproach.setVisibility(View.INVISIBLE);

        if (mScenarioStartCopyBackground != null) {
            mScenarioStartCopyBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Undoes a flip: the back face is removed from the layout, the front is shown, and the row
     * itself stays invisible until it animates in.
     */
    private void getAnswerReadyForRefresh(RelativeLayout answer) {
        View front = answer.findViewById(R.id.answer_layout_face);
        View back = answer.findViewById(R.id.answer_layout_back);

        back.setVisibility(View.GONE);
        front.setVisibility(View.VISIBLE);

        answer.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves only the scenario id. onActivityCreated restarts that scenario from it when the state
     * is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("id", mScenarioPlayer.getCurrentScenario().Id);
    }

    /**
     * Wires listeners that need the activity and sets the disclaimer with clickable links. It then
     * restarts a saved scenario if there is one, and finally either enters the quiz directly when
     * the player reports a continuation or plays the intro.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBlackCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBlackPart.setVisibility(View.GONE);
            }
        });

        if (mRetakeButton != null) {
            mRetakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).startScenario(mModule.Id);
                }
            });
        }

        if (mViewLeaderboardBtn != null) {
            mViewLeaderboardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).replaceFragment(new LeaderboardFragment());
                }
            });
        }

        if (mSelectScenarioBtn != null) {
            mSelectScenarioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).replaceFragment(((App)getActivity().getApplication()).get(GroupHomeFragment.class));
                }
            });
        }

        mTwolineDescription.setTypeface(mRomanFont);
        mTwolineDescription.setText(Html.fromHtml(getActivity().getString(R.string.side_nav_disclaimer)));
        mTwolineDescription.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(mTwolineDescription, Linkify.ALL);

        // A saved state restarts the player on the saved scenario id before the start mode is
        // chosen.
        if (savedInstanceState != null) {
            mScenarioPlayer.startScenario(savedInstanceState.getString("id"));
        }

        if (mScenarioPlayer.getIsContinue()) {
            mHasBegun = true;
            startQuiz();
        } else {
            animateQuizStart();
        }
    }

    /**
     * Always consumes the back key. It sets the exit action to open the group home screen and lets
     * displayDialog decide whether to ask first.
     */
    @Override
    public boolean onBackKeyPressed() {
        nextExecution = new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
            }
        };

        displayDialog();
        return true;
    }

    /**
     * Asks for confirmation only while the quiz is partway through, that is, when progress is
     * neither 0 nor 100. Otherwise it clears the current scenario and runs nextExecution at once.
     * Confirming also clears the scenario before running the action; declining only closes the
     * dialog. nextExecution must be set before this call.
     */
    private void displayDialog() {
        if (mScenarioPlayer.getCurrentPercentage() != 0 && mScenarioPlayer.getCurrentPercentage() != 100) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dead_end_two);

            TextView tv = (TextView) dialog.findViewById(R.id.dead_end_text);
            tv.setText("Are you sure you want to quit?");

            Button leftButton = (Button) dialog.findViewById(R.id.dead_end_two_button);
            Button rightButton = (Button) dialog.findViewById(R.id.dead_end_right_button);
            leftButton.setText("Yes, quit and save my points.");
            rightButton.setText("No, I want to continue.");

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Yes, quit and save my points.
                    mScenarioPlayer.setCurrentScenario(null);
                    nextExecution.run();
                    dialog.dismiss();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //No, I want to continue
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            mScenarioPlayer.setCurrentScenario(null);
            nextExecution.run();
        }
    }

    /**
     * Lets callers leave the scenario by other routes: it stores their follow-up action and runs
     * the same confirmation flow.
     */
    public void exitingScenerio(Runnable nextExcecution) {
        this.nextExecution = nextExcecution;
        displayDialog();
    }

    /**
     * Highlights the current section label in bold white and greys the earlier ones. The
     * comparison ignores case, so "Intro" matches. Any section other than intro or features is
     * treated as close.
     */
    private void updateProgressTextViews(String section) {
        if (section.toLowerCase().equals("intro")) {
            mIntroTextView.setTypeface(Typeface.DEFAULT_BOLD);
            mIntroTextView.setTextColor(Color.WHITE);
        } else if (section.toLowerCase().equals("features")) {
            mFeaturesTextView.setTypeface(Typeface.DEFAULT_BOLD);
            mFeaturesTextView.setTextColor(Color.WHITE);
            mIntroTextView.setTypeface(Typeface.DEFAULT);
            mIntroTextView.setTextColor(getActivity().getResources().getColor(R.color.scenario_progress_gray));
        } else {
            mCloseTextView.setTypeface(Typeface.DEFAULT_BOLD);
            mCloseTextView.setTextColor(Color.WHITE);
            mIntroTextView.setTypeface(Typeface.DEFAULT);
            mIntroTextView.setTextColor(getActivity().getResources().getColor(R.color.scenario_progress_gray));
            mFeaturesTextView.setTypeface(Typeface.DEFAULT);
            mFeaturesTextView.setTextColor(getActivity().getResources().getColor(R.color.scenario_progress_gray));
        }
    }

    /**
     * Stops the latest timeline so its pending moments do not run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mTimelineRunner.stop();
    }

    /**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final boolean mGoToBack;
        private RelativeLayout mRootLayout;

        private DisplayNextView(RelativeLayout rootLayout, boolean goToBack) {
            mGoToBack = goToBack;
            mRootLayout = rootLayout;
        }

        public void onAnimationStart(Animation animation) {
        }

        /**
         * Posting to the row defers the swap to the row's message queue, after this callback
         * returns.
         */
        public void onAnimationEnd(Animation animation) {
            mRootLayout.post(new SwapViews(mRootLayout, mGoToBack));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private boolean mGoToBack;
        private RelativeLayout mRootLayout;

        View mFrontView;
        View mBackView;

        /**
         * Both faces are looked up once, when the swap is created at the end of the first half.
         */
        public SwapViews(RelativeLayout rootLayout, boolean goToBack) {
            mGoToBack = goToBack;
            mRootLayout = rootLayout;

            mFrontView = mRootLayout.findViewById(R.id.answer_layout_face);
            mBackView = mRootLayout.findViewById(R.id.answer_layout_back);
        }

        public void run() {
            final float centerX = mRootLayout.getWidth() / 2.0f;
            final float centerY = mRootLayout.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            // Going to the back, the front is removed and the back is shown at the front's current
            // height so the card keeps its size; the second half then turns from -90 back to 0.
            // The reverse direction turns from 90 to 0 instead.
            if (mGoToBack) {
                mFrontView.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
                mBackView.getLayoutParams().height = mFrontView.getHeight();
                mBackView.requestFocus();

                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                mBackView.setVisibility(View.GONE);
                mFrontView.setVisibility(View.VISIBLE);
                mFrontView.requestFocus();

                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            }

            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            mRootLayout.startAnimation(rotation);
        }
    }
}
