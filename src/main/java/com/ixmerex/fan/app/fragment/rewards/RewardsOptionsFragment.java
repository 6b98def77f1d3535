/*
 * Account options screen for rewards. Each row logs a tap event and then asks the host
 * RewardsOptionsHostFragment to change phase, pushes a screen onto NavigationActivity, or opens an
 * internal webview. Sign out clears the stored state and token, marks the account unauthenticated
 * and deletes the rewards data. It then either resets the rewards tab or sends the host home and
 * re-registers notification tags. Listeners are attached in onCreateView before the host reference
 * is set in onViewCreated, but they read it only when tapped.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.FeedbackFragment;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.rewards.RewardsOptionsHostFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsRulesAndRegulations;
import com.ixmerex.fan.app.databinding.FragmentRewardOptionsBinding;
import com.ixmerex.fan.app.fragment.account.DeleteAccountFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.service.RemoteLogger;

public class RewardsOptionsFragment extends Fragment {
    private FragmentRewardOptionsBinding binding;
    private FullStoryAnalyticsHelper fsHelper;


    /**
     * Set in onViewCreated. The click listeners read it only at tap time, after it has been
     * assigned.
     */
    private RewardsOptionsHostFragment accountOptionsActivity;

    public static RewardsOptionsFragment newInstance() {
       return new RewardsOptionsFragment();
    }

    private void setupOnClickListeners() {
        binding.editProfile.setOnClickListener(view -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_options_edit_profile_tap);
            // Edit profile asks the host to move to phase 102.
            accountOptionsActivity.gotoNextPhase(102);
        });

        binding.reportAProblem.setOnClickListener(view -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_options_feedback_report_problem_tap);
            // Both feedback rows open FeedbackFragment; only the "subject" argument differs. They
            // require a NavigationActivity.
            Bundle bundle = new Bundle();
            bundle.putString("subject", getString(R.string.contact_us_technical_problem));
            ((NavigationActivity) getActivity()).navigateToNewScreen(new FeedbackFragment(), bundle);
        });

        binding.giveFeedback.setOnClickListener(view -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_options_feedback_other_tap);
            Bundle bundle = new Bundle();
            bundle.putString("subject", getString(R.string.contact_us_other_feedback));
            ((NavigationActivity) getActivity()).navigateToNewScreen(new FeedbackFragment(), bundle);
        });

        binding.viewRulesAndRegs.setOnClickListener(view -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_options_rules_tap);
            ((NavigationActivity) getActivity()).navigateToNewScreen(new RewardsRulesAndRegulations(), null);
        });

        // The terms and privacy addresses come from string resources and open in the internal
        // webview.
        binding.viewTos.setOnClickListener(view -> UiUtil.openInternalWebview(getActivity(), getString(R.string.eula_url)));
        binding.viewPrivacy.setOnClickListener(view -> UiUtil.openInternalWebview(getActivity(), getString(R.string.privacy_url)));

        binding.signOut.setOnClickListener(view -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_profile_sign_out_tap);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Each removal is its own edit, and commit writes it synchronously before sign-out
            // goes on.
            preferences.edit().remove("current_state").commit();
            preferences.edit().remove("token").commit();

            AccountManager.getInstance(getActivity()).setAuthenticated(false);

            App.dataService().deleteRewardsInfo();

            NavigationActivity activity = (NavigationActivity)getActivity();
            // On button 5 the whole rewards tab resets. Elsewhere the host goes home, the
            // signed-in flag is cleared and the notification tags are registered again.
            if (activity.isCurrentActiveButton(5)) {
                activity.resetRewards();
            } else {
                ((RewardsOptionsHostFragment) getParentFragment()).goHome();
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(getString(R.string.pref_has_sign_in_or_sign_up), false).apply();
                App.mobileService().registerTags(UiUtil.getNotificationTags(getActivity()));
            }
        });

        // Delete account pushes DeleteAccountFragment through NavigationActivity.
        binding.deleteAccount.setOnClickListener(view -> ((NavigationActivity) getActivity()).navigateToNewScreen(DeleteAccountFragment.newInstance(), null));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners are bound before the view is returned, so every row is wired before display.
        binding = FragmentRewardOptionsBinding.inflate(inflater);

        setupOnClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_options_page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent must be a RewardsOptionsHostFragment; any other parent makes the cast throw.
        accountOptionsActivity = (RewardsOptionsHostFragment)getParentFragment();
        accountOptionsActivity.setRightTextVisibility(false);

        // Set color
        Button signOutButton = view.findViewById(R.id.sign_out);
        Button deleteButton = view.findViewById(R.id.delete_account);
        // Both texts take whichever color BestContrastingColor picks against
        // background_fill_light.
        signOutButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.background_fill_light)));
        deleteButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.background_fill_light)));

        // Created here, before onResume first uses it.
        fsHelper = new FullStoryAnalyticsHelper();
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_options_page);
    }
}
