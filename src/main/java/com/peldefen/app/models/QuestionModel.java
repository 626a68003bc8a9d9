package com.peldefen.app.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collection of data that represents a question for assessments
 */

public class QuestionModel implements Serializable {

    public String Question;
    public ArrayList<AnswerModel> Answers;
    /**
     * An int caps this at Integer.MAX_VALUE, about 24.8 days.
     */
    public int Milliseconds;
}
