/*
 * Drives a quiz. onCreateView loads the TriviaGame by the id in the arguments, and onViewCreated
 * shows the welcome child fragment. Child fragments call back through the parent they are given:
 * gotoNextScreen steps through the questions, which this host draws itself as buttons, and then
 * shows the results fragment. Each tap records the chosen index and counts correct answers.
 * submitResults stores the answers, posts them once, and on success deletes the stored copy and
 * records the points.
 */
package com.ixmerex.fan.app.activity.trivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.databinding.TriviaHostFragmentBinding;
import com.ixmerex.fan.app.fragment.trivia.TriviaResultsFragment;
import com.ixmerex.fan.app.fragment.trivia.TriviaWelcomeFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.trivia.TriviaGame;
import com.ixmerex.fan.model.trivia.TriviaQuestion;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;

import org.parceler.Parcels;

import io.realm.RealmList;

/**
 * Plays the quiz named by the "appContext" argument: the welcome screen, one question at a time,
 * then the results. The answers are kept as unsent until the backend has them; signed-in members
 * of a rewards school submit them for points.
 */
public class TriviaHostFragment extends Fragment {
    private TriviaHostFragmentBinding binding;
    private TriviaGame quiz;
    /**
     * Chosen answer indexes in question order; its size is also the index of the next question to
     * show.
     */
    private final RealmList<RealmInteger> answers = new RealmList<>();
    /**
     * Number of taps that matched a question's correct answer; a question without a correct answer
     * never adds to it.
     */
    private int correctAnswers;
    /**
     * Stays null until a rewards submission succeeds; a success that is not for rewards leaves it
     * null.
     */
    private Integer pointsEarned;
    /**
     * Makes submitResults post the answers at most once per fragment, even if the results screen
     * asks again.
     */
    private boolean submitted;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TriviaHostFragmentBinding.inflate(inflater);
        String id = ((AppContext) Parcels.unwrap(getArguments().getParcelable("appContext"))).getId();
        quiz = App.dataService().fetchTriviaGameById(id);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
        binding.toolbar.mytoolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> endTrivia());
        binding.toolbar.mytoolbar.init();
        if (quiz != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(quiz.getName());
        }
        TriviaWelcomeFragment welcome = new TriviaWelcomeFragment();
        welcome.setParent(this);
        show(welcome);
    }

    /**
     * The two containers are never shown together: showing a child fragment hides the question
     * area, and showQuestion does the reverse.
     */
    private void show(Fragment fragment) {
        binding.questionContainer.setVisibility(View.GONE);
        binding.triviaContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.trivia_container, fragment).commit();
    }

    public TriviaGame getQuiz() {
        return quiz;
    }

    /** Shows the next unanswered question, or the results once all are answered. */
    public void gotoNextScreen() {
        // With three questions, no answers yet shows question 0, two answers show question 2, and
        // three answers show the results.
        if (answers.size() < quiz.getQuestions().size()) {
            showQuestion(quiz.getQuestions().get(answers.size()));
        } else {
            TriviaResultsFragment results = new TriviaResultsFragment();
            results.setParent(this);
            show(results);
        }
    }

    private void showQuestion(TriviaQuestion question) {
        RemoteLogger.logTriviaQuestionViewed();
        binding.triviaContainer.setVisibility(View.GONE);
        binding.questionContainer.setVisibility(View.VISIBLE);
        binding.question.setText(question.getQuestion());
        // Clears the previous question's buttons, because every question reuses the same
        // container.
        binding.answers.removeAllViews();
        for (int i = 0; i < question.getAnswers().size(); i++) {
            RealmString answer = question.getAnswers().get(i);
            // A final copy of i for the lambda; it is the position recorded for this button and
            // compared with getCorrectAnswer.
            int index = i;
            Button button = new Button(getContext());
            button.setText(answer.getValue());
            button.setOnClickListener(v -> {
                answers.add(new RealmInteger(index));
                // The null check also stops the Integer from being unboxed when a question has no
                // correct answer.
                if (question.getCorrectAnswer() != null && question.getCorrectAnswer() == index) {
                    correctAnswers++;
                }
                gotoNextScreen();
            });
            binding.answers.addView(button);
        }
    }

    public boolean hasPotentialPoints() {
        // A missing, zero or negative points value means the quiz offers no points.
        return quiz != null && quiz.getPoints() != null && quiz.getPoints() > 0;
    }

    /** Whether this play can earn points: the school has rewards and a member is signed in. */
    public boolean isRewardsValid() {
        return EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool())
                && AccountManager.getInstance(getActivity()).isAuthenticated();
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    /** The points this play earned once the backend accepted it, null before. */
    public Integer getPointsEarned() {
        return pointsEarned;
    }

    public void submitResults() {
        if (submitted) {
            return;
        }
        submitted = true;
        TriviaSubmissionInfo info = new TriviaSubmissionInfo();
        info.setTriviaGameId(quiz.getId());
        info.setAnswers(answers);
        // Saved before posting so the answers stay stored if the request does not succeed; only a
        // success deletes the stored copy by quiz id.
        App.dataService().saveRealmObject(info);
        // Worked out once and captured, so the success handler grants points on the same decision
        // that shaped the request.
        boolean forRewards = isRewardsValid() && hasPotentialPoints();
        new EndpointService(getActivity()).submitTrivia(info, forRewards, new AwsCallback() {
            @Override
            public void onSuccess(AwsResponse awsResponse) {
                App.dataService().deleteUnsentTriviaSubmissionById(quiz.getId());
                if (forRewards) {
                    // Records the quiz's full point value; the number of correct answers plays no
                    // part in it here.
                    pointsEarned = quiz.getPoints();
                }
            }

            @Override
            public void onFailure(String callName, String message) {
            }
        });
    }

    public void endTrivia() {
        ((NavigationActivity) getActivity()).removeMe(this);
    }
}
