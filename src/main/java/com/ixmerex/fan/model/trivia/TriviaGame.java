/*
 * A quiz stored in Realm and keyed by id; DataService.fetchTriviaGameById reads it back as a
 * detached copy. The intro fields describe the screen before play and the results fields the
 * screen after it, each with a plain and a formatted message and an image. The questions keep
 * their order, and a TriviaSubmissionInfo records the chosen answer index for each question by
 * position.
 */
package com.ixmerex.fan.model.trivia;

import com.ixmerex.fan.model.realm.Attachment;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A trivia quiz, backend type TRIVIA_GAME: its intro and results screens, its questions and the
 * rewards points it gives.
 */
public class TriviaGame extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private String name;
    /**
     * Boxed, so a game without points reads null rather than 0. Callers must check for null before
     * doing arithmetic.
     */
    private Integer points;
    /**
     * Boxed, so null is possible; compare it with Boolean.TRUE instead of unboxing.
     */
    private Boolean rewardsOnly;
    private String introTitle;
    private String introMessage;
    private String formattedIntroMessage;
    private Attachment introImage;
    private String resultsTitle;
    private String resultsMessage;
    private String formattedResultsMessage;
    private Attachment resultsImage;
    /**
     * Answers are matched to questions by position, so a reordered list would pair answers with
     * the wrong questions.
     */
    private RealmList<TriviaQuestion> questions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }

    public Boolean getRewardsOnly() {
        return rewardsOnly;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public String getIntroMessage() {
        return introMessage;
    }

    public String getFormattedIntroMessage() {
        return formattedIntroMessage;
    }

    public Attachment getIntroImage() {
        return introImage;
    }

    public String getResultsTitle() {
        return resultsTitle;
    }

    public String getResultsMessage() {
        return resultsMessage;
    }

    public String getFormattedResultsMessage() {
        return formattedResultsMessage;
    }

    public Attachment getResultsImage() {
        return resultsImage;
    }

    public RealmList<TriviaQuestion> getQuestions() {
        return questions;
    }
}
