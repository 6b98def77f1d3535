/*
 * Shows a waiting screen while the account's email is unconfirmed, and moves on once the account
 * profile reports it confirmed. onCreateView places the layout from getBottomContent into the base
 * fragment's bottom area and works out whether the screen sits on navigation button 5. It then
 * requests the profile at once and checks the cached profile: if the email is confirmed it
 * navigates straight away, otherwise it starts polling. Polls run through the shared handler and
 * retryTask; onSuccess and onFailure post the next one 30 seconds after each response, and
 * onDetach cancels pending posts. Subclasses change the screen by overriding getBottomContent,
 * setupBottomButtons, setupBottomLinkText and setupTopImage.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsOptionsHostFragment;
import com.ixmerex.fan.app.databinding.RewardsLoginPendingFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;

public class RewardsLoginPendingFragment extends RewardsBaseFragment implements AwsCallManager.CallManagerCallback {
    private RewardsLoginPendingFragmentBinding binding;

    /**
     * Delay in milliseconds before the next profile poll: 30000 ms is 30 seconds.
     */
    private static final int TIME_TO_RETRY = 30000;

    AwsCallManager callManager;
    RewardsConfiguration config;
    private FullStoryAnalyticsHelper fsHelper;
    /**
     * Stays null unless setupRetry ran; the callbacks test it for null to tell whether polling is
     * active.
     */
    Handler handler;

    RewardsHomeHostFragment homeActivity;
    /**
     * True only when the activity's current button is 5; it selects navigation index 5 or 4 and
     * hides the bottom link.
     */
    private boolean isHomeScreen = false;
    Runnable retryTask;

    /**
     * In NavigationActivity, removes this fragment at index 5 or 4, then pushes a rewards home and
     * an options host with "goto_profile" set on top of it, so going back from options lands on
     * rewards home. OnboardingActivity delegates instead, and any other activity does nothing.
     */
    private void gotoNextScreen() {
        if (getActivity() instanceof NavigationActivity) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("goto_profile", true);

            RewardsOptionsHostFragment fragment = new RewardsOptionsHostFragment();

            NavigationActivity activity = (NavigationActivity) getActivity();

            if (isHomeScreen) {
                activity.removeMe(this, 5);
                activity.navigateToNewScreen(new RewardsHomeHostFragment(), null, 5);
                activity.navigateToNewScreen(fragment, bundle, 5);
            } else {
                activity.removeMe(this, 4);
                activity.navigateToNewScreen(new RewardsHomeHostFragment(), null, 4);
                activity.navigateToNewScreen(fragment, bundle, 4);
            }
        } else if (getActivity() instanceof OnboardingActivity) {
            ((OnboardingActivity) getActivity()).gotoRewardsProfile();
        }
    }

    private void gotoProfile() {
        // Requires homeActivity, which is set only when the fragment has a parent; state 3 is
        // stored before navigating.
        homeActivity.setCurrentState(3);

        gotoNextScreen();
    }

    public static RewardsLoginPendingFragment newInstance() {
        return new RewardsLoginPendingFragment();
    }

    private void setupRetry() {
        // Each run builds a fresh AwsCallManager with the single "account profile" call, which
        // reports back to this fragment.
        retryTask = () -> {
            callManager = new AwsCallManager(MainApplication.getAppContext());
            callManager.addCall("account profile");
            callManager.doCalls(RewardsLoginPendingFragment.this);
        };

        // Created on the thread that runs onCreateView, so the delayed task runs on that thread's
        // looper.
        handler = new Handler();
        handler.postDelayed(retryTask, TIME_TO_RETRY);
    }

    /**
     * onCreateView calls this and adds the returned view to bottom_space, so an override swaps in
     * its own layout.
     */
    public View getBottomContent(LayoutInflater inflater) {
        binding = RewardsLoginPendingFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * The static onboarding reference is cleared after endTextOnClick, so a second goHome does not
     * end onboarding again.
     */
    protected void goHome() {
        if (homeActivity != null) {
            homeActivity.finishScreen();
            homeActivity.setCurrentState(4);
        }

        if (RewardsHomeHostFragment.getOnboardingActivity() != null) {
            RewardsHomeHostFragment.getOnboardingActivity().endTextOnClick();
            RewardsHomeHostFragment.setOnboardingActivity(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment builds the shared layout, which holds bottom_space, the buttons, the
        // link text and the top image.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View v = getBottomContent(inflater);
        bottomArea = view.findViewById(R.id.bottom_space);
        bottomArea.addView(v);

        fsHelper = new FullStoryAnalyticsHelper();

        if (getActivity() instanceof NavigationActivity) {
            isHomeScreen = ((NavigationActivity) getActivity()).isCurrentActiveButton(5);
        } else {
            isHomeScreen = false;
        }

        config = App.dataService().fetchRewardsConfiguration();

        // A parent of any other type than RewardsHomeHostFragment makes this cast throw. The back
        // arrow is only set on the home tab.
        if (getParentFragment() != null) {
            homeActivity = (RewardsHomeHostFragment) getParentFragment();
            if (isHomeScreen) {
                homeActivity.setToolbarIcon(R.drawable.ic_left_arrow);
                homeActivity.setToolbarNavigationOnClickListener(view1 -> {
                    if (isHomeScreen) {
                        getActivity().onBackPressed();
                    } else {
                        goHome();
                    }
                });
            }
        }

        // Immediate profile request; its result arrives in onSuccess or onFailure.
        callManager = new AwsCallManager(MainApplication.getAppContext());
        callManager.addCall("account profile");
        callManager.doCalls(RewardsLoginPendingFragment.this);

        RemoteLogger.logPageView(RemoteLogger.Page.rewards_email_verification_first_time_page);

        if (getParentFragment() != null) {
            ((RewardsHomeHostFragment) getParentFragment()).setCurrentState(4);
        }

        // getEmailConfirmed is a Boolean, so null counts as unconfirmed, just as false does, and
        // both start polling.
        AccountProfile profile = AccountManager.getInstance(getActivity()).getProfile();

        if (profile != null && profile.getEmailConfirmed() != null && profile.getEmailConfirmed()) {
            gotoNextScreen();
        } else {
            setupRetry();
        }

        return view;
    }

    /**
     * Stops pending polls so they do not fire after the fragment leaves its activity. A call
     * already in flight can still call back, but schedules no further poll.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (handler != null && retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
    }

    @Override
    public void onFailure(String message) {
        // Polls again only while polling (setupRetry ran) and the fragment is still attached.
        if (handler != null && isAdded()) {
            handler.postDelayed(retryTask, TIME_TO_RETRY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_email_verification_first_time_page);
    }

    @Override
    public void onSuccess() {
        AccountProfile profile = AccountManager.getInstance(getActivity()).getProfile();
        // Same null-safe check as onCreateView. If the email is still unconfirmed, another poll is
        // scheduled, as in onFailure.
        if (profile != null && profile.getEmailConfirmed() != null && profile.getEmailConfirmed()) {
            // Goes through gotoProfile, which sets the host state to 3 before navigating.
            gotoProfile();
        } else if (handler != null && isAdded()) {
            handler.postDelayed(retryTask, TIME_TO_RETRY);
        }
    }

    /**
     * Progress messages from the call manager are not used.
     */
    @Override
    public void onUpdate(String message) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turns off the base fragment's bottom padding.
        setBottomPaddingVisibility(false);

        if (homeActivity != null) {
            homeActivity.setRightTextVisibility(false);
        }

        setupBottomButtons();

        // On the home tab the bottom link is hidden; elsewhere the class's own link setup runs.
        if (isHomeScreen) {
            bottomLinkText.setVisibility(View.GONE);
        } else {
            setupBottomLinkText();
        }

        setupTopImage();
    }

    /**
     * This version hides both buttons; the retry subclass shows them.
     */
    protected void setupBottomButtons() {
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    protected void setupBottomLinkText() {
        bottomLinkText.setText(R.string.back_to_home);
        bottomLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verify_skip_tap);
                goHome();
            }
        });
    }

    /**
     * The image loads only when the configuration has an introduction image; otherwise topImage
     * keeps what the layout gives it.
     */
    protected void setupTopImage() {
        if (config != null && config.getIntroductionImage() != null) {
            ImageUriLoaderFactory.configure().source(config.getIntroductionImage()).placeholder(R.drawable.empty_placeholder_rewards_48dp).load(topImage);
        }
    }
}
