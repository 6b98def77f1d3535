/*
 * A question row with no key of its own, held in a TriviaGame's questions list.
 */
package com.ixmerex.fan.model.trivia;

import com.ixmerex.fan.model.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One question of a trivia game: its text, the answers offered and the index of the right one.
 */
public class TriviaQuestion extends RealmObject {
    private String question;
    private RealmList<RealmString> answers;
    /**
     * Boxed and may be null; it is an index into answers, so check for null before comparing it
     * with a picked index.
     */
    private Integer correctAnswer;

    public String getQuestion() {
        return question;
    }

    public RealmList<RealmString> getAnswers() {
        return answers;
    }

    public Integer getCorrectAnswer() {
        return correctAnswer;
    }
}
