/*
 * Copies a stored submission into plain Java types so it can be sent without Realm classes. Both
 * fields are final and set once, in the constructor.
 */
package com.ixmerex.fan.model.trivia;

import com.ixmerex.fan.model.ModelUtil;

import java.util.List;

/**
 * Body of a trivia submission: a plain copy of a stored {@link TriviaSubmissionInfo}.
 */
public class TriviaSubmissionInfoNonRewards {
    private final String triviaGameId;
    private final List<Integer> answers;

    public TriviaSubmissionInfoNonRewards(TriviaSubmissionInfo info) {
        triviaGameId = info.getTriviaGameId();
        answers = ModelUtil.toList(info.getAnswers());
    }
}
