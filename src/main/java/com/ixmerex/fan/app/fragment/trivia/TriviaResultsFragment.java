/*
 * Shows the end-of-quiz screen for the quiz held by the host TriviaHostFragment, which must be
 * passed in through setParent before the view is created, since every method reads from it. The
 * results title, HTML message and optional top image come from the quiz, with built-in fallbacks.
 * The points line and the "correct out of total" line are built from the host's score data. Each
 * resume refills the views and then calls parent.submitResults(). The button logs the quiz end and
 * hands control back through parent.endTrivia().
 */
package com.ixmerex.fan.app.fragment.trivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.trivia.TriviaHostFragment;
import com.ixmerex.fan.app.databinding.FragmentTriviaResultsBinding;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;
import com.ixmerex.fan.model.trivia.TriviaGame;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class TriviaResultsFragment extends Fragment {
    /**
     * Host that supplies the quiz, score and navigation; nothing here checks it for null.
     */
    private TriviaHostFragment parent;
    private FragmentTriviaResultsBinding binding;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field so that onResume and the helper methods can reach the
        // views after creation.
        binding = FragmentTriviaResultsBinding.inflate(inflater);
        // Listeners are attached once per created view, while onResume only refreshes content.
        setupOnClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupNonRewards();
        setupResults();
        // Views are filled before the host is told to submit, and this runs on every resume, so
        // returning to this screen calls submitResults() again.
        parent.submitResults();
    }


    /**
     * When the host has no quiz this does nothing, and the layout keeps its defaults.
     */
    private void setupNonRewards() {
        if(parent.getQuiz() != null){
            TriviaGame triviaGame = parent.getQuiz();

            if(!Strings.isNullOrEmpty(triviaGame.getResultsTitle())){
                binding.resultsTitle.setText(triviaGame.getResultsTitle());
            } else {
                binding.resultsTitle.setText(R.string.trivia_results_title);
            }

            String resultsMessage;
            // The message is chosen in order: the formatted message, then the plain message, then
            // a built-in string. For example, with both empty, rewards enabled for the school and
            // no signed-in account, the text is trivia_results_message_rewards_unauthed_available.
            if(!Strings.isNullOrEmpty(triviaGame.getFormattedResultsMessage())){
                resultsMessage = triviaGame.getFormattedResultsMessage();
            } else if(!Strings.isNullOrEmpty(triviaGame.getResultsMessage())){
                resultsMessage = triviaGame.getResultsMessage();
            } else {
                boolean isRewardsAvailable = EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool());

                if(isRewardsAvailable) {
                    boolean isAuthed = AccountManager.getInstance(getActivity()).isAuthenticated();
                    if (isAuthed) {
                        resultsMessage = getString(R.string.trivia_results_message_rewards_authed_available);
                    } else {
                        resultsMessage = getString(R.string.trivia_results_message_rewards_unauthed_available);
                    }
                } else {
                    resultsMessage = getString(R.string.trivia_results_message_no_rewards);
                }
            }



            // The message is rendered as HTML in a WebView. The styling client is given the parent
            // container, and wrapWithHTML wraps the text before it is loaded with no base URL.
            binding.resultsMessage.setWebViewClient(new StyledWebViewClient(binding.resultsMessageParent));
            FS.trackWebView(binding.resultsMessage);
            binding.resultsMessage.loadDataWithBaseURL(null, StyledWebViewClient.wrapWithHTML(getActivity(), resultsMessage), "text/html; charset=UTF-8", "UTF-8", null);

            // Add image
            if (triviaGame.getResultsImage() != null) {
                // The image is fitted with CENTER_INSIDE and shows a placeholder while loading.
                // With no image, the whole image container is hidden, not just the image view.
                ImageUriLoaderFactory.configure()
                        .source(triviaGame.getResultsImage())
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .placeholder(R.drawable.loading_placeholder)
                        .load(binding.topImage);
            } else {
                binding.topImageParent.setVisibility(View.GONE);
            }
        }
    }

    private void setupOnClickListeners() {
        binding.button.setOnClickListener((v) -> {
            RemoteLogger.logTriviaEndQuiz(parent.getQuiz().getId(), parent.getQuiz().getName());
            parent.endTrivia();
        });
    }


    /**
     * Points shown are the quiz's own points plus the host's earned points, with a null on either
     * side counted as 0. For example, 10 + 5 displays 15 through the conditional format string.
     */
    public void setupResults() {
        String pointsFormat = getString(R.string.trivia_points_conditional);
        RewardsCreditDebit transaction = App.dataService().getTransactionForId(parent.getQuiz().getId());
        // Any stored rewards transaction for this quiz id is treated as a prior attempt, which
        // hides the points line.
        boolean hasPriorAttempts = transaction != null;
        Integer totalPoints = parent.getQuiz().getPoints() != null ? parent.getQuiz().getPoints() : 0;
        totalPoints += parent.getPointsEarned() != null ? parent.getPointsEarned() : 0;
        // The points line is hidden if any one of these holds: rewards are not valid, there was a
        // prior attempt, or the quiz has no potential points.
        if (!parent.isRewardsValid() || hasPriorAttempts || !parent.hasPotentialPoints()) {
            binding.points.setVisibility(View.GONE);
        } else {
            binding.points.setText(String.format(pointsFormat, totalPoints));
        }

        String correctFormat = getString(R.string.trivia_results_correct_conditional);
        // Fills the format with correct answers and the question count, for example 7 and 10.
        binding.correct.setText(String.format(correctFormat, parent.getCorrectAnswers(), parent.getQuiz().getQuestions().size()));
    }

    public void setParent(TriviaHostFragment parent) {
        this.parent = parent;
    }
}
