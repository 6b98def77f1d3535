/*
 * Keyed by game id, so an upsert of a second submission for the same game replaces the first.
 * DataService lists the stored rows as unsent and deletes one by game id once it has been
 * delivered.
 */
package com.ixmerex.fan.model.trivia;

import com.ixmerex.fan.model.realm.RealmInteger;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A played trivia game's answers (the index picked for each question), kept until the backend
 * has them.
 */
public class TriviaSubmissionInfo extends RealmObject {
    @PrimaryKey
    private String triviaGameId;
    /**
     * The picks are wrapped in RealmInteger because a Realm list here holds objects.
     * TriviaSubmissionInfoNonRewards unwraps them into plain integers.
     */
    private RealmList<RealmInteger> answers;

    public String getTriviaGameId() {
        return triviaGameId;
    }

    public void setTriviaGameId(String triviaGameId) {
        this.triviaGameId = triviaGameId;
    }

    public RealmList<RealmInteger> getAnswers() {
        return answers;
    }

    public void setAnswers(RealmList<RealmInteger> answers) {
        this.answers = answers;
    }
}
