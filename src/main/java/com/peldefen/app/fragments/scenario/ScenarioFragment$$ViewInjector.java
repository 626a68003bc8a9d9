/*
 * Binds the views of a ScenarioFragment layout to the fragment's fields and click handlers, and
 * clears those fields again. inject looks up each id through the given ButterKnife.Finder on the
 * source object, casts the result to the field's type and stores it on the target. Required
 * lookups go through findRequiredView with a description for its failure report; optional ones use
 * findOptionalView and may leave the field null. reset nulls every field that inject assigns, so
 * it belongs after an inject on the same target.
 */
package com.peldefen.app.fragments.scenario;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.peldefen.app.controls.ProgressControl;
import com.peldefen.app.controls.ScenarioSummaryControl;

public class ScenarioFragment$$ViewInjector {
  /**
   * source is the object the finder searches. The single local view is reused for every lookup, so
   * each cast and listener applies to the lookup just before it.
   */
  public static void inject(ButterKnife.Finder finder, final ScenarioFragment target, Object source) {
    View view;
    // Required lookups pass a text naming the field, and the method where a click handler is
    // bound, for the finder to use when the id is absent.
    view = finder.findRequiredView(source, R.id.image_background, "field 'mBackgroundImageView'");
    target.mBackgroundImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_person, "field 'mImagePerson'");
    target.mImagePerson = (ImageView) view;
    // Optional lookup: a layout without this id leaves mQuestionBottom null instead of failing.
    view = finder.findOptionalView(source, R.id.question);
    target.mQuestionBottom = (LinearLayout) view;
    // The answer rows get both a field and a click listener. Each listener forwards to the
    // matching answerN method, which the fragment maps to answer index 0, 1 or 2.
    view = finder.findRequiredView(source, R.id.answer1, "method 'answer1'");
    target.mAnswer1 = (RelativeLayout) view;
    // target is final so the anonymous listener can capture it. The clicked view p0 is ignored,
    // because the handler already knows which row it belongs to.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.answer1();
      }
    });
    view = finder.findRequiredView(source, R.id.answer2, "field 'mAnswer2' and method 'answer2'");
    target.mAnswer2 = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.answer2();
      }
    });
    view = finder.findRequiredView(source, R.id.answer3, "field 'mAnswer3' and method 'answer3'");
    target.mAnswer3 = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.answer3();
      }
    });
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = (ViewFlipper) view;
    // These completion views are optional, so their fields can be null on layouts that lack them.
    view = finder.findOptionalView(source, R.id.bubble_completed);
    target.mCompleteBubblePortrait = view;
    view = finder.findOptionalView(source, R.id.scenario_completed);
    target.mScenarioCompletedPortrait = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressControl) view;
    view = finder.findRequiredView(source, R.id.bubble_text, "field 'mBubbleText'");
    target.mBubbleText = (TextView) view;
    view = finder.findOptionalView(source, R.id.summary_text_content);
    target.mSummaryText = (TextView) view;
    view = finder.findOptionalView(source, R.id.bubble);
    target.mBubble = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.speech_bubble_triangle, "field 'mSpeechBubbleTriangle'");
    target.mSpeechBubbleTriangle = (ImageView) view;
    view = finder.findOptionalView(source, R.id.summary_text_title);
    target.mSummaryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_approach_text, "field 'mChooseApproach'");
    target.mChooseApproach = (TextView) view;
    // Begin is optional, so its listener is attached only when the view exists; calling
    // setOnClickListener on null would throw.
    view = finder.findOptionalView(source, R.id.begin);
    target.mBeginButton = (Button) view;
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.startQuiz();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.scenario_completed_text);
    target.mScenarioCompleted = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_increased, "field 'mTextIncreased'");
    target.mTextIncreased = (TextView) view;
    view = finder.findRequiredView(source, R.id.increased_points, "field 'mIncreasedPoints'");
    target.mIncreasedPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_score, "field 'mTextScore'");
    target.mTextScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.complete_points, "field 'mCompletePoints'");
    target.mCompletePoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.completed_arrow, "field 'mCompletedArrow'");
    target.mCompletedArrow = (ImageView) view;
    // Fields typed as plain View store the lookup result without a cast.
    view = finder.findRequiredView(source, R.id.scoreSquare, "field 'mScoreSquare'");
    target.mScoreSquare = view;
    view = finder.findRequiredView(source, R.id.scoreSquareAnimated, "field 'mScoreSquareAnimated'");
    target.mScoreSquareAnimated = view;
    view = finder.findRequiredView(source, R.id.speech_bubble_background, "field 'mSpeechBubbleBackground'");
    target.mSpeechBubbleBackground = view;
    view = finder.findRequiredView(source, R.id.black_close, "field 'mBlackCloseBtn'");
    target.mBlackCloseBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.black_part, "field 'mBlackPart'");
    target.mBlackPart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.twoline_description, "field 'mTwolineDescription'");
    target.mTwolineDescription = (TextView) view;
    // The finished-screen navigation buttons are optional. The fragment attaches their listeners
    // itself in onActivityCreated, and only when they are non-null.
    view = finder.findOptionalView(source, R.id.retake_button);
    target.mRetakeButton = (Button) view;
    view = finder.findOptionalView(source, R.id.select_scenario_btn);
    target.mSelectScenarioBtn = (Button) view;
    view = finder.findOptionalView(source, R.id.view_leaderboard_btn);
    target.mViewLeaderboardBtn = (Button) view;
    view = finder.findOptionalView(source, R.id.finished_summary);
    target.mFinishedSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.nice_work_banner, "field 'mNiceWorkBanner'");
    target.mNiceWorkBanner = (ImageView) view;
    view = finder.findOptionalView(source, R.id.summary_background_color);
    target.mSummaryBackground = view;
    view = finder.findOptionalView(source, R.id.scenario_start_copy_background);
    target.mScenarioStartCopyBackground = view;
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_pts, "field 'mScorePts'");
    target.mScorePts = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_layout, "field 'mScorelayout'");
    target.mScorelayout = view;
    view = finder.findRequiredView(source, R.id.scenario_progress_bkg, "field 'mScenarioProgressBkg'");
    target.mScenarioProgressBkg = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.text_scenario_intro, "field 'mIntroTextView'");
    target.mIntroTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_scenario_features, "field 'mFeaturesTextView'");
    target.mFeaturesTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_scenario_close, "field 'mCloseTextView'");
    target.mCloseTextView = (TextView) view;
    view = finder.findOptionalView(source, R.id.quiz_top_section);
    target.mQuizTopSection = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.quiz_bottom_section);
    target.mQuizBottomSection = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scenario_summary_control, "field 'mScenarioSummaryControl'");
    target.mScenarioSummaryControl = (ScenarioSummaryControl) view;
    view = finder.findRequiredView(source, R.id.scenario_answer_scroll, "field 'mScenarioAnswerScrollView'");
    target.mScenarioAnswerScrollView = (ScrollView) view;
  }

  /**
   * Nulls each field that inject assigns, in the same order. Listeners already set on the views
   * stay attached to those views; only the fragment's references are dropped.
   */
  public static void reset(ScenarioFragment target) {
    target.mBackgroundImageView = null;
    target.mImagePerson = null;
    target.mQuestionBottom = null;
    target.mAnswer1 = null;
    target.mAnswer2 = null;
    target.mAnswer3 = null;
    target.mViewFlipper = null;
    target.mCompleteBubblePortrait = null;
    target.mScenarioCompletedPortrait = null;
    target.mProgress = null;
    target.mBubbleText = null;
    target.mSummaryText = null;
    target.mBubble = null;
    target.mSpeechBubbleTriangle = null;
    target.mSummaryTitle = null;
    target.mChooseApproach = null;
    target.mBeginButton = null;
    target.mScenarioCompleted = null;
    target.mTextIncreased = null;
    target.mIncreasedPoints = null;
    target.mTextScore = null;
    target.mCompletePoints = null;
    target.mCompletedArrow = null;
    target.mScoreSquare = null;
    target.mScoreSquareAnimated = null;
    target.mSpeechBubbleBackground = null;
    target.mBlackCloseBtn = null;
    target.mBlackPart = null;
    target.mTwolineDescription = null;
    target.mRetakeButton = null;
    target.mSelectScenarioBtn = null;
    target.mViewLeaderboardBtn = null;
    target.mFinishedSummary = null;
    target.mNiceWorkBanner = null;
    target.mSummaryBackground = null;
    target.mScenarioStartCopyBackground = null;
    target.mScore = null;
    target.mScorePts = null;
    target.mScorelayout = null;
    target.mScenarioProgressBkg = null;
    target.mIntroTextView = null;
    target.mFeaturesTextView = null;
    target.mCloseTextView = null;
    target.mQuizTopSection = null;
    target.mQuizBottomSection = null;
    target.mScenarioSummaryControl = null;
    target.mScenarioAnswerScrollView = null;
  }
}
