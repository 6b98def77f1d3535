/*
 * Offers four participant types and passes the chosen one to the hosting
 * SnapMobileAppOnboardingActivity. The pick method wires each button the same way. A tap logs the
 * screen and the button label, stores the type through setParticipantType and then calls
 * doNextStage. The type is stored first so the next stage can read it. Back returns to the
 * previous step. The host must be SnapMobileAppOnboardingActivity.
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
import com.ixmerex.fan.app.databinding.SnapMobileAppOnboardingPickTypeFragmentBinding;
import com.ixmerex.fan.app.utils.FullStoryUtil;

/**
 * Asks who the user is (participant, guardian, leader or guest) and moves the onboarding on.
 */
public class SnapMobileAppOnboardingPickTypeFragment extends Fragment {
    private SnapMobileAppOnboardingPickTypeFragmentBinding binding;

    public SnapMobileAppOnboardingPickTypeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppOnboardingPickTypeFragmentBinding.inflate(inflater);
        SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) getActivity();
        binding.back.setOnClickListener(v -> activity.doPreviousStep());
        pick(activity, binding.participant, SnapMobileAppOnboardingActivity.PARTICIPANT);
        pick(activity, binding.guardian, SnapMobileAppOnboardingActivity.GUARDIAN);
        pick(activity, binding.leader, SnapMobileAppOnboardingActivity.LEADER);
        pick(activity, binding.guest, SnapMobileAppOnboardingActivity.GUEST);
        return binding.getRoot();
    }

    /**
     * Each call builds its own listener, which captures that button and its type constant.
     */
    private void pick(SnapMobileAppOnboardingActivity activity, TextView button, int type) {
        button.setOnClickListener(v -> {
            FullStoryUtil.sendSMAOnboardingScreenTap(binding.pickTypeTitle.getText().toString(), button.getText().toString(),
                    binding.pickTypeTitle.getText().toString());
            // Stored before advancing, so the stage after this one sees the chosen type.
            activity.setParticipantType(type);
            activity.doNextStage();
        });
    }
}
