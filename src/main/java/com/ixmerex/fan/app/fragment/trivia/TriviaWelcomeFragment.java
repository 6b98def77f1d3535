/*
 * Shows the quiz intro screen and sets up how the player may start, based on rewards rules.
 * onViewCreated fills the title, HTML message and image from the host's quiz once per view.
 * onResume works out the button labels, click actions and rewards text again on every resume. That
 * choice depends on whether rewards are enabled for the school, whether the quiz has potential
 * points, the quiz's rewardsOnly flag, the sign-in state and whether a transaction for the quiz
 * already exists. Each button either logs the start and calls parent.gotoNextScreen(), or opens
 * RewardsHomeHostFragment. setParent must be called before the view is created.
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
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.trivia.TriviaHostFragment;
import com.ixmerex.fan.app.databinding.FragmentTriviaWelcomeBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.trivia.TriviaGame;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class TriviaWelcomeFragment extends Fragment {
    private TriviaHostFragment parent;
    private FragmentTriviaWelcomeBinding binding;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTriviaWelcomeBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Static quiz content is set once here, while the rewards-dependent controls are refreshed
        // in onResume.
        setupNonRewards();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRewardsConditions();
    }

    private void setupNonRewards() {
        // With no quiz the title, message and image keep their layout defaults.
        if(parent.getQuiz() != null){
            TriviaGame triviaGame = parent.getQuiz();

            if(!Strings.isNullOrEmpty(triviaGame.getIntroTitle())){
                binding.welcomeTitle.setText(triviaGame.getIntroTitle());
            } else {
                // The default title inserts the app title into the trivia_first_screen_title
                // format.
                String title =  String.format(getString(R.string.trivia_first_screen_title), getString(R.string.app_title));
                binding.welcomeTitle.setText(title);
            }

            String introMessage;
            // The intro text is chosen in order: the formatted message, then the plain message,
            // then an empty string, so the WebView still receives wrapped HTML.
            if(!Strings.isNullOrEmpty(triviaGame.getFormattedIntroMessage())){
                introMessage = triviaGame.getFormattedIntroMessage();
            } else if(!Strings.isNullOrEmpty(triviaGame.getIntroMessage())){
                introMessage = triviaGame.getIntroMessage();
            } else {
                introMessage = "";
            }



            // Rendered the same way as the results message: a styling client tied to the parent
            // container, then HTML loaded with no base URL.
            binding.welcomeMessage.setWebViewClient(new StyledWebViewClient(binding.welcomeMessageParent));
            FS.trackWebView(binding.welcomeMessage);
            binding.welcomeMessage.loadDataWithBaseURL(null, StyledWebViewClient.wrapWithHTML(getActivity(), introMessage), "text/html; charset=UTF-8", "UTF-8", null);

            // Add image
            if (triviaGame.getIntroImage() != null) {
                // With no intro image, the whole image container is hidden.
                ImageUriLoaderFactory.configure()
                        .source(triviaGame.getIntroImage())
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .placeholder(R.drawable.loading_placeholder)
                        .load(binding.topImage);
            } else {
                binding.topImageParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works as a decision table. If rewards are off for the school or the quiz has no potential
     * points, there is only a plain start button. Otherwise the outcome depends on whether rewards
     * are required and whether the user is signed in.
     */
    private void setupRewardsConditions() {
        boolean isRewardsAvailable = EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool());
        boolean isRewardsAvailableToAnyone = parent.hasPotentialPoints();
        boolean isAuthed = AccountManager.getInstance(getActivity()).isAuthenticated();
        // A null quiz or a null rewardsOnly counts as false.
        boolean isRewardsRequired = parent.getQuiz() != null && parent.getQuiz().getRewardsOnly() != null && parent.getQuiz().getRewardsOnly();


        // Both conditions must hold to enter the rewards branches; otherwise the else branch shows
        // a single start button.
        if(isRewardsAvailable && isRewardsAvailableToAnyone) {
            if (isRewardsRequired) {
                if (isAuthed) {
                    // An existing transaction for this quiz id switches to the "completed" message
                    // and label. The button still starts the quiz through gotoNextScreen().
                    if (parent.getQuiz() != null && App.dataService().getTransactionForId(parent.getQuiz().getId()) != null) {
                        binding.rewardsMessage.setText(R.string.trivia_welcome_rewards_required_quiz_completed_message);
                        binding.button.setText(R.string.trivia_welcome_completed_rewards_quiz);
                    } else {
                        binding.button.setText(R.string.trivia_welcome_start_quiz);
                    }
                    binding.button.setOnClickListener((v) -> {
                        RemoteLogger.logTriviaStartQuiz(parent.getQuiz().getId(), parent.getQuiz().getName());
                        parent.gotoNextScreen();
                    });

                    binding.button2.setVisibility(View.GONE);
                } else {
                    // When rewards are required and the user is signed out, the only action is to
                    // sign up. getActivity() is cast to NavigationActivity, so any other host
                    // activity would throw ClassCastException on click.
                    binding.button2.setVisibility(View.GONE);
                    binding.button.setText(R.string.trivia_welcome_signup_earn_rewards);
                    binding.button.setOnClickListener((v) -> {
                        ((NavigationActivity) getActivity()).navigateToNewScreen(new RewardsHomeHostFragment(), null);
                    });
                }
            } else {
                // The quiz isn't required, so just play the quiz either way.
                if (isAuthed) {
                    binding.button2.setVisibility(View.GONE);
                    // Same completed check as the required case. Here the not-completed path also
                    // sets a rewards message explaining that the quiz is optional.
                    if (parent.getQuiz() != null && App.dataService().getTransactionForId(parent.getQuiz().getId()) != null) {
                        binding.rewardsMessage.setText(R.string.trivia_welcome_rewards_required_quiz_completed_message);
                        binding.button.setText(R.string.trivia_welcome_completed_rewards_quiz);
                    } else {
                        binding.rewardsMessage.setText(R.string.trivia_welcome_rewards_not_required_quiz_message);
                        binding.button.setText(R.string.trivia_welcome_start_quiz);
                    }
                    binding.button.setOnClickListener((v) -> {
                        RemoteLogger.logTriviaStartQuiz(parent.getQuiz().getId(), parent.getQuiz().getName());
                        parent.gotoNextScreen();
                    });

                } else {
                    // When rewards are optional and the user is signed out, the main button offers
                    // sign-up and button2 lets the player start the quiz without signing in.
                    binding.button.setText(R.string.trivia_welcome_signup_earn_rewards);
                    binding.button.setOnClickListener((v) -> {
                        ((NavigationActivity) getActivity()).navigateToNewScreen(new RewardsHomeHostFragment(), null);
                    });

                    binding.button2.setText(R.string.trivia_welcome_rewards_not_required_start_later);
                    binding.button2.setOnClickListener((v) -> {
                        RemoteLogger.logTriviaStartQuiz(parent.getQuiz().getId(), parent.getQuiz().getName());
                        parent.gotoNextScreen();
                    });
                    binding.rewardsMessage.setText(R.string.trivia_welcome_rewards_not_required_signup_message);
                }
            }
        } else {
            // Rewards are off or the quiz has no potential points, so a single start button is
            // shown and button2 is hidden.
            binding.button.setText(R.string.trivia_welcome_start_quiz);
            binding.button.setOnClickListener((v) -> {
                RemoteLogger.logTriviaStartQuiz(parent.getQuiz().getId(), parent.getQuiz().getName());
                parent.gotoNextScreen();
            });

            binding.button2.setVisibility(View.GONE);
        }
    }

    public void setParent(TriviaHostFragment parent) {
        this.parent = parent;
    }

}
