/*
 * Variant of the pending screen for resending the verification email. It keeps the parent's
 * polling and navigation but swaps in its own bottom layout, buttons, link text and top image
 * placeholder. The footer shows the stored email address inside a spam-folder hint. One button
 * resends the email, with a debounce flag that blocks overlapping requests; the other starts login
 * over by clearing the saved credentials and sending the host back to phase 0. Each screen tracks
 * its page view through its own helper, so both the parent's page and this page are logged.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.databinding.RewardsLoginPendingRetryFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;

public class RewardsLoginPendingRetryFragment extends RewardsLoginPendingFragment {
    private RewardsLoginPendingRetryFragmentBinding binding;

    /**
     * True when a resend may start. It is false while a request is outstanding and is set back to
     * true in both callbacks.
     */
    private boolean debounce = true;

    private FullStoryAnalyticsHelper fsHelper;

    private ProgressBar progressBar;

    public static RewardsLoginPendingRetryFragment newInstance() {
        return new RewardsLoginPendingRetryFragment();
    }

    /**
     * The parent's onCreateView calls this, so binding is set before onViewCreated reads
     * checkInFooter.
     */
    @Override
    public View getBottomContent(LayoutInflater inflater) {
        binding = RewardsLoginPendingRetryFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // super.onPause ends the parent's page view through the parent's helper; this ends the
        // verification page view.
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_email_verification_page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads key "email_address" from default preferences. If the key is missing, the hint is
        // just start followed by end.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String email = settings.getString("email_address", "");

        String start = getString(R.string.spam_text_start);
        String end = getString(R.string.spam_text_end);
        binding.checkInFooter.setText(start + email + end);

        if (homeActivity != null) {
            progressBar = homeActivity.getProgressBar();
        }

        // Created here, which runs before onResume first uses it.
        fsHelper = new FullStoryAnalyticsHelper();
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_email_verification_page);
    }

    @Override
    protected void setupBottomButtons() {
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.resend_email);
        negativeButton.setText(R.string.start_over);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while a resend is outstanding is ignored.
                if (!debounce) {
                    return;
                } else {
                    debounce = false;
                }

                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verify_resend_tap);

                String email = "";

                // Uses the host's saved email unless it is null or empty, then the cached
                // profile's email. If both are missing, the empty string is still sent. This
                // requires homeActivity to be set.
                if (!Strings.isNullOrEmpty(homeActivity.getEmailAddress())) {
                    email = homeActivity.getEmailAddress();
                } else {
                    AccountProfile profile = AccountManager.getInstance(getActivity()).getProfile();
                    if (profile != null) {
                        email = profile.getEmail();
                    }
                }

                positiveButton.setText(R.string.sending_email);
                setBottomErrorText("");
                shouldShowErrorText(false);

                AccountManager.getInstance(getActivity()).resendEmail(email, new AuthenticationCallback() {
                    @Override
                    public void onFailure(String reason) {
                        // On failure, shows a generic error and restores the label so the user can
                        // retry.
                        setBottomErrorText(getString(R.string.set_profile_general_failure_error));
                        shouldShowErrorText(true);
                        positiveButton.setText(R.string.resend_email);
                        debounce = true;
                    }

                    @Override
                    public void onSuccess(AuthenticationResponse response) {
                        // On success, the label and the green fill tell the user to check their
                        // inbox; resend stays allowed.
                        positiveButton.setText(R.string.check_in_email);
                        positiveButton.setBackgroundColor(getResources().getColor(R.color.status_green_fill, null));
                        debounce = true;
                    }
                });
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verify_start_over_tap);
                // Clears the login and the saved email and password before the host returns to
                // phase 0.
                homeActivity.resetLogin();
                homeActivity.saveEmailAddress("");
                homeActivity.savePassword("");
                homeActivity.gotoNextPhase(0);
            }
        });
    }

    @Override
    protected void setupBottomLinkText() {
        // Outside NavigationActivity, the activity is cast to OnboardingActivity; any other
        // activity type would throw.
        bottomLinkText.setText(R.string.checked_email);
        bottomLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verify_close_tap);

                if (getActivity() instanceof NavigationActivity) {
                    goHome();
                } else {
                    ((OnboardingActivity) getActivity()).endTextOnClick();
                }
            }
        });
    }

    @Override
    protected void setupTopImage() {
        // Same condition as the parent, with a different placeholder drawable.
        if (config != null && config.getIntroductionImage() != null) {
            ImageUriLoaderFactory.configure().source(config.getIntroductionImage()).placeholder(R.drawable.email_rewards_83).load(topImage);
        }
    }

}
