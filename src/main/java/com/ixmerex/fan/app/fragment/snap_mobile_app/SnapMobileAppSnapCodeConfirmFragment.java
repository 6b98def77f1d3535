/*
 * Displays the school that the activity's code validation data points to: its name, and its logo
 * with ic_team_default as the placeholder. The data is read once, when the view is created. If the
 * activity has no data, the name and logo keep whatever the layout defines. The activity shows or
 * hides the load error through shouldShowCantLoadError. That method uses the binding, which is set
 * only in onCreateView, so it works only once the view exists.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppSnapCodeConfirmFragmentBinding;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.service.aws.SnapCodeValidationCallback;

/**
 * Shows the school a validated code belongs to, for the user to confirm with the activity's
 * buttons; an error line tells when that school's data could not be loaded.
 */
public class SnapMobileAppSnapCodeConfirmFragment extends Fragment {
    private SnapMobileAppSnapCodeConfirmFragmentBinding binding;

    public SnapMobileAppSnapCodeConfirmFragment() {
    }

    public void shouldShowCantLoadError(boolean show) {
        binding.cantLoadError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppSnapCodeConfirmFragmentBinding.inflate(inflater);
        // Assumes the host is SnapMobileAppOnboardingActivity.
        SnapCodeValidationCallback.SnapCodeValidationData data = ((SnapMobileAppOnboardingActivity) getActivity()).getSnapCodeValidationData();
        // Without validation data, nothing is filled in.
        if (data != null) {
            binding.schoolName.setText(data.name);
            // The logo is scaled to fit inside the view rather than cropped.
            ImageUriLoaderFactory.configure()
                    .source(data.logoUrl)
                    .placeholder(R.drawable.ic_team_default)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(binding.schoolLogo);
        }
        return binding.getRoot();
    }
}
