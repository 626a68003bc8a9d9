/*
 * Runs one scenario as a walk through questions, keeping a score and resuming or restarting from
 * the progress row stored per scenario. startScenario must be called first: it loads the question
 * list and then either restores score, current question and past answers from an unfinished row,
 * or marks a finished row as a retake and zeroes it. selectAnswer follows the answer's
 * NextQuestionId, adds bucket points and saves progress after each scored answer. When no next
 * question is found the run finishes, the listener fires, and the final score is processed and
 * synced. The summary getters read the stored row and recorded answers.
 */
package com.peldefen.app.scenario;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvelio.common.util.ICallback;
import com.peldefen.app.R;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.ScenarioProgress;
import com.peldefen.app.enums.PointBucket;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.UserSettingUploadManager;
import com.peldefen.app.xml.elements.AnswerElement;
import com.peldefen.app.xml.elements.ModuleElement;
import com.peldefen.app.xml.elements.QuestionElement;
import com.peldefen.app.xml.elements.TipElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScenarioPlayer {
	/**
	 * An answer whose NextQuestionId equals this value does not advance the walk; it shows its
	 * dead-end text and leaves score and progress unchanged.
	 */
	private static final String DEAD_END_ANSWER = "-2";

	private ModuleElement mCurrentScenario = null;

	@Inject ScenarioManager mScenarioManager;
	@Inject UserSettingUploadManager mUserSettingUploadManager;
    @Inject DbManager mDbManager;
	@Inject AnalyticsManager mAnalytics;
	@Inject UserSettingsProcessor mUserSettingProcessor;
	@Inject SummaryMessageFactory mSummaryMessageFactory;
	@Inject Context mContext;

	//State
	private List<QuestionElement> mQuestions;
	
	// Score and total
	private int mPercentComplete;
	/**
	 * mScore is this attempt's running total, mPreviousScore the score carried over from the last
	 * completed attempt, and mLastScore the points of the most recently scored answer.
	 */
	private int mScore;
	private int mPreviousScore;
	private int mLastScore;
	private String mCurrentDeadEndText;
	private String mCurrentQuestionText;
	
	/**
	 * mResults holds only this session's answers, while mAnswerResults is saved as JSON and
	 * restored on resume, so section summaries include answers from earlier sessions.
	 */
	private Map<QuestionElement, AnswerElement> mResults;
	private List<AnswerResult> mAnswerResults;

	// Start of the current interval of time spent in this scenario
	private long mDurationStart;

	private QuestionElement mCurrentQuestion;

	public void startScenario(String scenarioID) {
		startScenario(mScenarioManager.getScenarioById(scenarioID));
	}

	public void startScenario(ModuleElement currentScenario) {
		setCurrentScenario(currentScenario);
		
		mQuestions = mScenarioManager.getQuestionElements(currentScenario.Id);
		
		//Reset player state
		mPercentComplete = 0;
		mCurrentQuestion = null;
		mScore = 0;
		mPreviousScore = 0;
		mAnswerResults = new ArrayList<ScenarioPlayer.AnswerResult>();
		
		ScenarioProgress progress = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
		// A row below 100 percent is resumed and a row at exactly 100 becomes a retake; with no
		// row both branches are skipped and the run starts fresh.
		if (progress != null && progress.PercentComplete != 100) {
			for(QuestionElement questioneElement : mQuestions) {
				// If LastQuestionId matches no question, for example null after a retake reset,
				// mCurrentQuestion stays null and the walk restarts at the first question below,
				// though score and answers are still restored.
				if(questioneElement.Id.equals(progress.LastQuestionId)) {
					mCurrentQuestion = questioneElement;
					break;
				}
			}
			
			mScore = progress.Score;
			mPercentComplete = progress.PercentComplete;
			if (progress.AnswersJson != null) {
				// Restoring the saved answers lets later saves write the whole answer history
				// again, not just this session's.
				mAnswerResults.addAll(Arrays.asList(new Gson().fromJson(progress.AnswersJson, AnswerResult[].class)));
			}
			mPreviousScore = progress.PreviousScore;
		} else if (progress != null) {
			//RE-TAKE CHECK: If PercentComplete is 100% and retaking
			progress.IsRetake = true;
			progress.LastQuestionId = null;
			progress.PercentComplete = 0;
			// The finished score becomes PreviousScore before Score is zeroed, so a finished 40
			// gives PreviousScore 40 and Score 0 for the retake to be compared against.
			progress.PreviousScore = progress.Score;
			progress.Score = 0;
			progress.save();
			mPreviousScore = progress.PreviousScore;
		}
			
		//If we didn't resume progress, reset to the beginning
		if (mCurrentQuestion == null) {
			// Start analytics go out only when beginning at the first question, not when resuming;
			// the question list must be non-empty here.
			mCurrentQuestion = mQuestions.get(0);
			mAnalytics.sendScenarioEventStart(
					mCurrentScenario.Id,
					mCurrentScenario.Product,
			        progress != null && progress.IsRetake);
		}
		mResults = new HashMap<QuestionElement, AnswerElement>();
		
		// Opens the timed interval that saveProgress adds to TotalMilliseconds.
		mDurationStart = System.currentTimeMillis();
	}

    public boolean getIsRetake() {
        // Reads the stored flag; saveProgress always writes false, so this turns false after the
        // first scored answer of a retake.
        return mDbManager.getScenarioProgressById(mCurrentScenario.Id).IsRetake;
    }

    public String getSummaryText() {
        mDbManager.getScenarioProgressById(mCurrentScenario.Id);
        return mSummaryMessageFactory.getCompletedMessage();
	}

	public String getSummaryTip(String section, float percent){
		// A section counts as passed at a ratio of 0.85 or more. One stored tip is used as is,
		// several give a random pick, and none falls back to the factory's tip for that section.
		List<TipElement> tipes = mScenarioManager.getTips(mCurrentScenario.Id, section, percent >=.85);
		String tip;
		if(tipes.size() == 1){
			tip = tipes.get(0).Text;
		} else if(tipes.size() > 1){
			Random rnd = new Random();
			tip = tipes.get(rnd.nextInt(tipes.size())).Text;
		} else{
			tip = mSummaryMessageFactory.getSummaryTip(section, percent >=.85);
		}
		return tip;
	}

	public String getScoreSummaryText(){
		ScenarioProgress progress = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
    	// The first word of the scenario's full name, the stored score and the scenario maximum
    	// fill the three placeholders of the earned-points string.
    	return String.format(mContext.getString(R.string.you_have_earned), getCurrentScenario().FullName.split(" ")[0], progress.Score, mScenarioManager.getMaxScoreForScenario(mCurrentScenario.Id));	
	}

	/**
	 * Averages the recorded answers of one section, compared ignoring case, with low worth one
	 * third, med two thirds and high 1. For example, one high and one low give (1 + 0.333) / 2 ≈
	 * 0.67. Other buckets count toward the total but add nothing, and an unmatched section or no
	 * answers gives 0.
	 */
	public float getSectionSummary(String section){
		float summary = 0f;
		if(mAnswerResults != null && mAnswerResults.size() > 0){
			int total = 0;
			for(AnswerResult ar : mAnswerResults){
				if(ar.mSection != null && ar.mSection.equalsIgnoreCase(section)){
					total++;
					switch (ar.mPointBucket) {
					case low:
						summary = summary + 0.33333334f;
						break;
					case med:
						summary = summary + 0.6666667f;
						break;
					case high:
						summary = summary + 1f;
						break;
					default:
						break;
					}
				}
			}
			if(total != 0){
				summary = summary / total;
			}
		} 
		return summary;
	}
	
	public int getScoreIncrease(){
		// On a first attempt mPreviousScore is 0, so the whole score counts as the increase.
		return mScore - mPreviousScore;
	}
	
	public String getRetakeText() {
		ScenarioProgress progress = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
		// A PreviousScore of 0 is read as no earlier attempt, so no comparison text is shown.
		if (progress.PreviousScore == 0) {
			return "";
		}
		return mSummaryMessageFactory.getRetakeMessage(progress.PreviousScore, progress.Score);
	}

	public String getNiceWorkBanner() {
		ScenarioProgress progress = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
        // Thresholds are strict: 18 of 20 is 0.9 and gives nice_work_banner, while 12 of 20 is
        // exactly 0.60, not above, and gives try_harder_banner.
        double perentage = (double) progress.Score/mScenarioManager.getMaxScoreForScenario(mCurrentScenario.Id);
		if(perentage > .85){
			return "nice_work_banner";
		} else if(perentage > .60){
			return "good_job_banner";
		} else {
			return "try_harder_banner";
		}
	}

	public boolean getIsContinue() {
		// True when a stored row exists and is not flagged as a retake.
		return 	mDbManager.getScenarioProgressById(mCurrentScenario.Id) != null
				&&
				!mDbManager.getScenarioProgressById(mCurrentScenario.Id).IsRetake;
	}
	
	public int getCurrentPercentage() {
		return mPercentComplete;
	}
	
	public String getCurrentScore() {
		return String.valueOf(mScore);
	}
	
	public String getLastScore() {
		return String.valueOf(mLastScore);
	}
	
	public QuestionElement getCurrentQuestion() {
		return mCurrentQuestion;
	}

	public ModuleElement getCurrentScenario() {
		return mCurrentScenario;
	}
	
	public void setCurrentScenario(ModuleElement currentScenario) {
		this.mCurrentScenario = currentScenario;
	}
	
	public List<AnswerElement> getCurrentAnswerElements() {
		return mScenarioManager.getAnswerElements(mCurrentScenario.Id, mCurrentQuestion.Id);
	}
	
	public void selectAnswer(AnswerElement answerElement) {
		// Every answer, dead ends included, is recorded before branching, so a dead-end choice
		// still counts in section summaries.
		mResults.put(mCurrentQuestion, answerElement);
		mAnswerResults.add(new AnswerResult(mCurrentQuestion.Id, mCurrentQuestion.Section, answerElement.mPointBucket));
		// On a dead end the current question stays the same and nothing is saved.
		if (answerElement.NextQuestionId.equals(DEAD_END_ANSWER)) {
			mCurrentDeadEndText = answerElement.DeadEndText;
			mAnalytics.sendScenarioDeadEnd(mCurrentScenario.Id, mCurrentScenario.Product);
		} else {
			mAnalytics.sendScenarioEvent(
					mCurrentScenario.Id,
					mCurrentQuestion.AnalyticsType,
					answerElement.mPointBucket.toString(),
					mScenarioManager.getPointsForBucket(answerElement.mPointBucket));
			
			// Points come from the manager's table for the bucket; if med were worth 5, a score of
			// 10 would become 15 and mLastScore 5.
			mScore += mScenarioManager.getPointsForBucket(answerElement.mPointBucket);
			mLastScore = mScenarioManager.getPointsForBucket(answerElement.mPointBucket);
			// A NextQuestionId matching no loaded question ends the scenario.
			mCurrentQuestion = getQuestionById(answerElement.NextQuestionId);
			
			if(mCurrentQuestion != null){
				// The percentage is taken from the question reached, not computed from counts.
				mPercentComplete = mCurrentQuestion.PercentComplete;
				mCurrentQuestionText = mCurrentQuestion.Text1;
				mCurrentDeadEndText = null;

                mAnalytics.sendScenarioPageView(mCurrentScenario.Id, mCurrentQuestion.AnalyticsType);
			}else{
				// finish nulls the current question and sets 100 percent before saveProgress,
				// which is what makes that save record completion.
				finish();
			}
			saveProgress();
		}
	}

	public String getCurrentDeadEndText() {
		return mCurrentDeadEndText;
	}
	
	public void deadEndClosed() {
		mCurrentDeadEndText = null;
	}
	
	public String getCurrentQuestionText() {
		return mCurrentQuestionText;
	}
	
	/**
	 * Builds a fresh row from player state for the DbManager to insert or update; IsRetake is
	 * written false, so the retake flag lasts only until the first scored answer.
	 */
	private void saveProgress() {
		ScenarioProgress progress = new ScenarioProgress();
		
		if(mCurrentQuestion != null) {
			progress.LastQuestionId = mCurrentQuestion.Id;
		}
		progress.PercentComplete = mPercentComplete;
		progress.Score = mScore;
		progress.ScenarioId = mCurrentScenario.Id;
		progress.IsRetake = false;
		ScenarioProgress previousProgress = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
		
		if(previousProgress != null) {
			// Time is cumulative: a stored 60000 ms plus 15000 ms since mDurationStart stores
			// 75000, and the reset below makes the next save add only new time.
			progress.TotalMilliseconds = previousProgress.TotalMilliseconds + (System.currentTimeMillis() - mDurationStart);
		} else {
			progress.TotalMilliseconds = System.currentTimeMillis() - mDurationStart;
		}
		progress.AnswersJson = new Gson().toJson(mAnswerResults);
		
		mDurationStart = System.currentTimeMillis();
		
		//This will insert or update scenario progress.
		mDbManager.addOrUpdateScenarioProgress(progress);
		
		// A null current question means finish ran, so settings processing, a sync trigger and the
		// completion event with total time happen on the finishing answer.
		if(mCurrentQuestion == null) {
			mUserSettingProcessor.process(getCurrentScenario(), getCurrentScore());
			mUserSettingUploadManager.triggerSync();
	    	// Re-read after the save so the event carries the total just written.
	    	ScenarioProgress result = mDbManager.getScenarioProgressById(mCurrentScenario.Id);
	    	mAnalytics.sendScenarioCompletionEvent(
	    			mCurrentScenario.Id,
	    			mCurrentScenario.Product,
	    			result.TotalMilliseconds);
		}
	}
	
	/**
	 * Gson writes these fields by name into AnswersJson and startScenario reads them back the same
	 * way.
	 */
	private class AnswerResult {
		public String mQuestionId;
		public String mSection;
		public PointBucket mPointBucket;
		public AnswerResult(String questionID, String section, PointBucket pointBucket) {
			mQuestionId = questionID;
			mSection = section;
			mPointBucket = pointBucket;
		}
	}

    ICallback<String> onFinishedListener;
    public void setOnFinishedListener(ICallback<String> callback) {
        onFinishedListener = callback;
    }
	/**
	 * Clears the question list, so getQuestionById needs a new startScenario before use; the
	 * listener receives null.
	 */
	private void finish() {
		//Cleanup
		mCurrentQuestion = null;
		mQuestions = null;
		mPercentComplete = 100;
        if(onFinishedListener != null){
            onFinishedListener.call(null);
        }
	}
	
	private QuestionElement getQuestionById(String questionId) {
		// Linear search by id; the first match wins and null means not found.
		for(QuestionElement element : mQuestions) {
			if(element.Id.equals(questionId)) {
				return element;
			}
		}
		return null;
	}
}
