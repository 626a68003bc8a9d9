/*
 * Persists a user's progress through one scenario: score, completion, elapsed time and answers
 * serialised as JSON.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public class ScenarioProgress extends SugarRecord<ScenarioProgress> {
    public String ScenarioId;
    public String LastQuestionId;
    public int Score;
    public int PreviousScore;
    public int PercentComplete;
    public boolean IsRetake;
    public long TotalMilliseconds;
    public String AnswersJson;

    /**
     * Numbers start at zero and IsRetake at false. ScenarioId, LastQuestionId and AnswersJson stay
     * null.
     */
    public ScenarioProgress() {
        PreviousScore = 0;
        Score = 0;
        IsRetake = false;
        TotalMilliseconds = 0;
        PercentComplete = 0;
    }
}
