/*
 * Shows the first onboarding screen and passes each choice to the hosting
 * SnapMobileAppOnboardingActivity, which owns the flow. Joining with a code and finding a school
 * both move to the next stage, differing only in the guest flag. Sign-in skips straight to login.
 * Each tap is logged through FullStoryUtil with this screen's title, body text and the tapped
 * button's label. The fragment must be hosted by SnapMobileAppOnboardingActivity, and
 * fromAppSwitcher must be set before the view is created.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppOnboardingIntroFragmentBinding;
import com.ixmerex.fan.app.utils.FullStoryUtil;

/**
 * First step of the onboarding: join with a code, find a school as a guest, or sign in. Opened from
 * the app switcher it also offers a way back.
 */
public class SnapMobileAppOnboardingIntroFragment extends Fragment {
    private SnapMobileAppOnboardingIntroFragmentBinding binding;
    /**
     * False by default, which hides the back button; it is read only in onCreateView.
     */
    private boolean fromAppSwitcher = false;

    public SnapMobileAppOnboardingIntroFragment() {
    }

    public void setFromAppSwitcher(boolean fromAppSwitcher) {
        this.fromAppSwitcher = fromAppSwitcher;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppOnboardingIntroFragmentBinding.inflate(inflater);
        // Cast once and captured by every click lambda below.
        SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) getActivity();
        binding.back.setVisibility(fromAppSwitcher ? View.VISIBLE : View.GONE);
        binding.back.setOnClickListener(v -> activity.doPreviousStep());
        binding.getStarted.setOnClickListener(v -> {
            // Logged before the stage changes, so the texts read are still this screen's.
            tap(binding.getStarted);
            // The guest flag is set before doNextStage so the next stage can read it.
            activity.isGuestFlow(false);
            activity.doNextStage();
        });
        binding.findSchool.setOnClickListener(v -> {
            tap(binding.findSchool);
            activity.isGuestFlow(true);
            activity.doNextStage();
        });
        binding.login.setOnClickListener(v -> {
            tap(binding.login);
            activity.skipToLogin();
        });
        return binding.getRoot();
    }

    /**
     * Reads the texts at tap time, so the log carries whatever the views show then.
     */
    private void tap(TextView button) {
        FullStoryUtil.sendSMAOnboardingScreenTap(binding.introTitle.getText().toString(), button.getText().toString(),
                binding.introText.getText().toString());
    }
}
