/*
 * Shows a school-search result screen with a toolbar installed as the activity's support action
 * bar and a tinted back arrow. The arrow calls the activity's onBackPressed, while the start-over
 * button steps the onboarding flow back through doPreviousStep.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppSchoolSearchNotActiveBinding;
import com.fullstory.FS;

public class SnapMobileAppSchoolSearchNotActiveFragment extends Fragment {

    private SnapMobileAppSchoolSearchNotActiveBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = SnapMobileAppSchoolSearchNotActiveBinding.inflate(inflater);

        // The toolbar is initialized before it becomes the support action bar and before its
        // navigation icon is replaced.
        this.binding.toolbar.mytoolbar.init();
        this.binding.toolbar.mytoolbar.setMediaPlayerButtonState();

        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);

        ActionBar ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
        // getSupportActionBar can return null; in that case the up affordance is not enabled.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        final Drawable drawable = FS.Resources_getDrawable(getActivity(), R.drawable.ranking_back_arrow);
        drawable.setTint(getResources().getColor(R.color.darkgrey2, null));
        this.binding.toolbar.mytoolbar.setNavigationIcon(drawable);
        this.binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // This cast requires the host to be SnapMobileAppOnboardingActivity when the button is
        // tapped.
        this.binding.schoolSearchNotActiveStartOver.setOnClickListener(v -> ((SnapMobileAppOnboardingActivity)getActivity()).doPreviousStep());

        return this.binding.getRoot();
    }
}
