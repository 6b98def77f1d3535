/*
 * Shows the rewards introduction during onboarding, using title, body and button text from the
 * stored rewards configuration when present and string resources otherwise. onCreateView puts the
 * intro binding into the base layout's bottom area, and onViewCreated loads the configuration
 * before the setup methods that read it. The continue button hides the intro, stores the current
 * activity as the host's onboarding activity and embeds a new RewardsHomeHostFragment as a child.
 * The cancel button ends onboarding, and the bottom link opens the rules in place or as a separate
 * activity. gotoRewardsProfile acts only once that child host exists.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsRulesAndRegulations;
import com.ixmerex.fan.app.activity.rewards.RewardsRulesAndRegulationsOnboardingActivity;
import com.ixmerex.fan.app.databinding.RewardsIntroFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.RemoteLogger;

public class RewardsIntroFragment extends RewardsBaseFragment {
    private RewardsConfiguration config;
    /**
     * Null until the continue button is tapped and gotoRewardsHome creates it.
     */
    private RewardsHomeHostFragment rewardsHomeHostFragment;
    private FullStoryAnalyticsHelper fsHelper;

    /**
     * Created in onCreateView, so setup methods that use it must run from onViewCreated or later.
     */
    private RewardsIntroFragmentBinding binding;

    public RewardsIntroFragment() {
        super();
        setUseRichText(false);
    }

    private void gotoRewardsHome() {
        // The cast throws if the fragment is not inside an OnboardingActivity; the confirmation
        // screen's "got it" button later reads this static reference and clears it.
        RewardsHomeHostFragment.setOnboardingActivity((OnboardingActivity) getActivity());
        binding.instructions.setVisibility(View.GONE);
        binding.onboarding.setVisibility(View.VISIBLE);
        // Hides the intro's own buttons so they cannot be tapped while the embedded host is shown.
        bottomButtonContainer.setVisibility(View.GONE);
        rewardsHomeHostFragment = new RewardsHomeHostFragment();
        getChildFragmentManager().beginTransaction().add(R.id.single_host_container_view,rewardsHomeHostFragment).commit();
        // Runs the add at once rather than later, so the child host is attached as soon as this
        // method returns, for example before gotoRewardsProfile is called.
        getChildFragmentManager().executePendingTransactions();
    }

    private void gotoRules() {
        // Inside a NavigationActivity the rules open as a new screen there; any other activity,
        // such as onboarding, launches the separate rules activity.
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity)getActivity()).navigateToNewScreen(new RewardsRulesAndRegulations(),null);
        } else {
            Intent intent = new Intent(getActivity(), RewardsRulesAndRegulationsOnboardingActivity.class);
            startActivity(intent);
        }
    }

    public static RewardsIntroFragment newInstance() {
        return new RewardsIntroFragment();
    }

    private void setupBodyText() {
        String body = null;
        if (config != null) {
            body = config.getIntroductionMessage();
        }
        // Only null falls back to the string resource; an empty configured message is shown as it
        // is.
        if (body == null) {
            body = getString(R.string.rewards_intro_body);
        }

        // The text colour is picked to contrast with the lightBlue300 background colour.
        binding.introText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(binding.introText.getContext(), R.color.lightBlue300)));
        binding.introText.setText(body);
    }

    private void setupBottomButtons() {
        // Like the title and body setup, a null config falls back to the default text. A null flag
        // counts as false.
        if(config != null && config.getEnableStudentAffirmation() != null && config.getEnableStudentAffirmation()) {
            positiveButton.setText(R.string.affirm_button_text);
        } else {
            positiveButton.setText(getString(R.string.rewards_intro_continue));
        }
        // Same contrast rule as the title and body, so the button text stays readable on
        // lightBlue300.
        positiveButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(positiveButton.getContext(), R.color.lightBlue300)));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_intro_yes_tap);
                gotoRewardsHome();
            }
        });
        // Gives the base cancel button this fragment's own id, so lookups by the new id find it
        // from here on.
        negativeButton.setId(R.id.reward_intro_cancel_button);
        negativeButton.setText(R.string.cancel_button_text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null once the fragment is detached, in which case the tap does
                // nothing; otherwise the cast assumes an OnboardingActivity.
                OnboardingActivity onboardingActivity = (OnboardingActivity)getActivity();
                if(null != onboardingActivity) {
                    RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_intro_not_now_tap);
                    // A delay of zero ends onboarding without waiting.
                    onboardingActivity.finishOnBoardingDelayed(0);
                }
            }
        });
    }

    private void setupBottomLink() {
        bottomLinkText.setText(R.string.rewards_intro_learn_more_text);
        bottomLinkText.setClickable(true);
        bottomLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_intro_learn_more_tap);
                gotoRules();
            }
        });
    }

    private void setupTitle() {
        String title = null;
        if (config != null) {
            title = config.getIntroductionTitle();
        }
        if (title == null) {
            title = getString(R.string.rewards_intro_title);
        }
        binding.introHeader.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(binding.introHeader.getContext(), R.color.lightBlue300)));
        binding.introHeader.setText(title);
    }

    private void setupTopImage(){
        // The intro never shows a top image, whatever the configuration holds.
        topImageParent.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = RewardsIntroFragmentBinding.inflate(inflater);
        bottomArea = view.findViewById(R.id.rewards_bottom_fragment_area);
        bottomArea.addView(binding.getRoot());
        fsHelper = new FullStoryAnalyticsHelper();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_intro_page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the setup calls below, which read config to choose their text.
        config = App.dataService().fetchRewardsConfiguration();
        setBottomPaddingVisibility(false);
        setupTopImage();
        setupTitle();
        setupBodyText();
        setupBottomButtons();
        setupBottomLink();
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_intro_page);
    }

    /**
     * Asks the embedded host for the phase after 2; before the continue tap there is no host and
     * nothing happens.
     */
    public void gotoRewardsProfile() {
        if (null != rewardsHomeHostFragment) rewardsHomeHostFragment.gotoNextPhase(2);
    }
}
