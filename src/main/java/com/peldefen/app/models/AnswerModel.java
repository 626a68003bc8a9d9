/*
 * Serializable answer option for an assessment, pairing a numeric id with its display text.
 */
package com.peldefen.app.models;

import java.io.Serializable;

/**
 * Answer model for assessments
 */
public class AnswerModel implements Serializable{

    public int AnswerId;
    public String AnswerText;

    /**
     * Leaves AnswerId at 0 and AnswerText null until fields are assigned.
     */
    public AnswerModel() {
    }

    public AnswerModel(int answerId, String answerText) {
        this.AnswerId = answerId;
        this.AnswerText = answerText;
    }
}
